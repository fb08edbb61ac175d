/*
 * Dagger factory that builds a PresenceSyncService through ActivityModule2.createFilter from a
 * PresenceManager and an rx Provider of DataStore. Each get() resolves both injected providers and
 * calls the module again.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesStoreFactory implements Factory<PresenceSyncService> {
  private final ActivityModule2 module;

  private final Provider<PresenceManager> cacheProvider;

  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> lazyClockProvider;

  public ProvidesStoreFactory(ActivityModule2 module, Provider<PresenceManager> cacheProvider, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> lazyClockProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.lazyClockProvider = lazyClockProvider;
  }

  @Override public PresenceSyncService get() {
    // lazyClockProvider.get() yields the rx Provider wrapper, not a DataStore, so whether and when
    // a DataStore is obtained is left to createFilter and the object it returns.
    PresenceSyncService result = module.createFilter(cacheProvider.get(), lazyClockProvider.get());
    // A null result throws NullPointerException with this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<PresenceSyncService> create(ActivityModule2 module, Provider<PresenceManager> cacheProvider, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> lazyClockProvider) {
    return new ProvidesStoreFactory(module, cacheProvider, lazyClockProvider);
  }
}
