/*
 * Fills the seven dependency fields of an already constructed SyncAllIntentService, following
 * dagger's MembersInjector contract. The providers are fixed when the injector is built through
 * the constructor or create. Every injectMembers call then pulls one value from each provider, so
 * whether the service receives a fresh or a shared object depends on how each provider is bound.
 * Provider names do not match the fields they fill, so the pairing in injectMembers is the mapping
 * to go by.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.contacts.DeleteContactsAction;
import com.tallerex.mobile2015.e.e.favorites.SyncFavoritesUseCase;
import com.tallerex.mobile2015.e.e.forwarding.SyncForwardingUseCase;
import com.tallerex.mobile2015.recents.SyncRecentsRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncAllIntentServiceInjector implements MembersInjector<SyncAllIntentService> {
  private final Provider<AccountSettings> presenceProvider;

  private final Provider<VoicemailService> accountProvider;

  private final Provider<EventBus> callProvider;

  private final Provider<DeleteContactsAction> settingsProvider;

  private final Provider<SyncFavoritesUseCase> contactsProvider;

  private final Provider<SyncForwardingUseCase> callContextProvider;

  private final Provider<SyncRecentsRequest> favoritesProvider;

  /**
   * Only stores the providers and calls none of them, so a failing provider shows up later, at
   * injection time.
   */
  public SyncAllIntentServiceInjector(Provider<AccountSettings> presenceProvider, Provider<VoicemailService> accountProvider, Provider<EventBus> callProvider, Provider<DeleteContactsAction> settingsProvider, Provider<SyncFavoritesUseCase> contactsProvider, Provider<SyncForwardingUseCase> callContextProvider, Provider<SyncRecentsRequest> favoritesProvider) {
    this.presenceProvider = presenceProvider;
    this.accountProvider = accountProvider;
    this.callProvider = callProvider;
    this.settingsProvider = settingsProvider;
    this.contactsProvider = contactsProvider;
    this.callContextProvider = callContextProvider;
    this.favoritesProvider = favoritesProvider;
  }

  /**
   * Static factory with the same effect as the constructor, typed as the MembersInjector interface
   * so callers need not name this class.
   */
  public static MembersInjector<SyncAllIntentService> create(Provider<AccountSettings> presenceProvider, Provider<VoicemailService> accountProvider, Provider<EventBus> callProvider, Provider<DeleteContactsAction> settingsProvider, Provider<SyncFavoritesUseCase> contactsProvider, Provider<SyncForwardingUseCase> callContextProvider, Provider<SyncRecentsRequest> favoritesProvider) {
    return new SyncAllIntentServiceInjector(presenceProvider, accountProvider, callProvider, settingsProvider, contactsProvider, callContextProvider, favoritesProvider);
  }

  @Override
  public void injectMembers(SyncAllIntentService instance) {
    // A null target is rejected before any provider is queried, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in this fixed order. If one throws, the fields assigned above it are
    // already set and the remaining fields keep their previous values.
    instance.contactSyncState = presenceProvider.get();
    instance.presenceSyncer = accountProvider.get();
    instance.eventBus = callProvider.get();
    instance.forwardingSyncer = settingsProvider.get();
    instance.recentsSyncer = contactsProvider.get();
    instance.favoritesSyncer = callContextProvider.get();
    instance.recentsSyncState = favoritesProvider.get();
  }
}
