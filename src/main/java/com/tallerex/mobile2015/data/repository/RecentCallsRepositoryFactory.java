/*
 * Dagger factory that creates a new RecentCallsRepositoryImpl on each get, giving it the rx
 * Provider of DataStore taken from the injected provider. It sits in the same package, which lets
 * it reach the package-private constructor. The DataStore itself is resolved later by the
 * repository.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentCallsRepositoryFactory implements
        Factory<RecentCallsRepositoryImpl> {
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sessionProvider;

  public RecentCallsRepositoryFactory(Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RecentCallsRepositoryImpl get() {
    return new RecentCallsRepositoryImpl(sessionProvider.get());
  }

  public static Factory<RecentCallsRepositoryImpl> create(
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sessionProvider) {
    return new RecentCallsRepositoryFactory(sessionProvider);
  }
}
