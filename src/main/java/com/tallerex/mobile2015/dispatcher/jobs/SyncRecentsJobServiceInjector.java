/*
 * Fills the three dependency fields of a SyncRecentsJobService from providers given at
 * construction, following dagger's MembersInjector contract. Each injectMembers call asks every
 * provider once, in the order written.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.recents.SyncRecentsRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncRecentsJobServiceInjector implements MembersInjector<SyncRecentsJobService> {
  private final Provider<EventBus> callProvider;

  private final Provider<SyncRecentsRequest> favoritesProvider;

  private final Provider<VoicemailService> accountProvider;

  public SyncRecentsJobServiceInjector(Provider<EventBus> callProvider, Provider<SyncRecentsRequest> favoritesProvider, Provider<VoicemailService> accountProvider) {
    this.callProvider = callProvider;
    this.favoritesProvider = favoritesProvider;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<SyncRecentsJobService> create(Provider<EventBus> callProvider, Provider<SyncRecentsRequest> favoritesProvider, Provider<VoicemailService> accountProvider) {
    return new SyncRecentsJobServiceInjector(callProvider, favoritesProvider, accountProvider);
  }

  @Override
  public void injectMembers(SyncRecentsJobService instance) {
    // A null target fails fast before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // favoritesProvider supplies the SyncRecentsRequest for recentsSyncer, and accountProvider
    // supplies the VoicemailService for recentsSyncState. The pairing follows the types, not the
    // names.
    instance.eventBus = callProvider.get();
    instance.recentsSyncer = favoritesProvider.get();
    instance.recentsSyncState = accountProvider.get();
  }
}
