/*
 * Fills the three dependency fields of a SyncFavoritesJobService from providers given at
 * construction, following dagger's MembersInjector contract. Each injectMembers call asks every
 * provider once, in the order written, so later injection replaces earlier values.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.e.e.favorites.SyncFavoritesUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncFavoritesJobServiceInjector implements MembersInjector<SyncFavoritesJobService> {
  private final Provider<SyncFavoritesUseCase> contactsProvider;

  private final Provider<EventBus> callProvider;

  private final Provider<AccountSettings> presenceProvider;

  public SyncFavoritesJobServiceInjector(Provider<SyncFavoritesUseCase> contactsProvider, Provider<EventBus> callProvider, Provider<AccountSettings> presenceProvider) {
    this.contactsProvider = contactsProvider;
    this.callProvider = callProvider;
    this.presenceProvider = presenceProvider;
  }

  public static MembersInjector<SyncFavoritesJobService> create(Provider<SyncFavoritesUseCase> contactsProvider, Provider<EventBus> callProvider, Provider<AccountSettings> presenceProvider) {
    return new SyncFavoritesJobServiceInjector(contactsProvider, callProvider, presenceProvider);
  }

  @Override
  public void injectMembers(SyncFavoritesJobService instance) {
    // A null target fails fast before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // contactsProvider supplies the favorites use case, and presenceProvider supplies the
    // AccountSettings that lands in favoritesSyncState. If a get call throws, the fields before it
    // stay assigned.
    instance.favoritesSyncer = contactsProvider.get();
    instance.eventBus = callProvider.get();
    instance.favoritesSyncState = presenceProvider.get();
  }
}
