/*
 * Fills the three dependency fields of a SyncContactsJobService from providers given at
 * construction, following dagger's MembersInjector contract. Each injectMembers call asks every
 * provider once, so repeated injection can replace earlier values with whatever the providers now
 * return.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.contacts.DeleteContactsAction;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncContactsJobServiceInjector implements MembersInjector<SyncContactsJobService> {
  private final Provider<AccountSettings> presenceProvider;

  private final Provider<DeleteContactsAction> settingsProvider;

  private final Provider<EventBus> callProvider;

  public SyncContactsJobServiceInjector(Provider<AccountSettings> presenceProvider, Provider<DeleteContactsAction> settingsProvider, Provider<EventBus> callProvider) {
    this.presenceProvider = presenceProvider;
    this.settingsProvider = settingsProvider;
    this.callProvider = callProvider;
  }

  public static MembersInjector<SyncContactsJobService> create(Provider<AccountSettings> presenceProvider, Provider<DeleteContactsAction> settingsProvider, Provider<EventBus> callProvider) {
    return new SyncContactsJobServiceInjector(presenceProvider, settingsProvider, callProvider);
  }

  @Override
  public void injectMembers(SyncContactsJobService instance) {
    // A null target fails fast with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The AccountSettings from presenceProvider fills contactSyncState, and the
    // DeleteContactsAction from settingsProvider fills contactSyncer. This pairing follows the
    // types, not the names.
    instance.contactSyncState = presenceProvider.get();
    instance.contactSyncer = settingsProvider.get();
    instance.eventBus = callProvider.get();
  }
}
