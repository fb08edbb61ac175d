/*
 * Dagger factory that creates a new CloudConnectorImpl on each get call from four providers: one
 * holding an rx Provider of the DataStore, then AccountSettings, Context and PresenceManager.
 * Every get asks each provider again, so the connector receives whatever instances those providers
 * return at that time. The static create wraps the same four providers without calling them.
 */
package com.tallerex.mobile2015.data.repository;

import android.content.Context;

import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudConnectorFactory implements Factory<CloudConnectorImpl> {
  /**
   * Two levels: the outer javax.inject Provider yields the project's rx Provider, which is handed
   * on as is, so no DataStore is fetched here.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider;

  private final Provider<AccountSettings> accountSettingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PresenceManager> presenceManagerProvider;

  public CloudConnectorFactory(Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider,
      Provider<AccountSettings> accountSettingsProvider, Provider<Context> contextProvider,
      Provider<PresenceManager> presenceManagerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.accountSettingsProvider = accountSettingsProvider;
    this.contextProvider = contextProvider;
    this.presenceManagerProvider = presenceManagerProvider;
  }

  @Override
  public CloudConnectorImpl get() {
    // The order must match the constructor: holder, AccountSettings, Context, PresenceManager.
    return new CloudConnectorImpl(dataStoreProvider.get(),
        accountSettingsProvider.get(),
        contextProvider.get(),
        presenceManagerProvider.get());
  }

  public static Factory<CloudConnectorImpl> create(Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider,
      Provider<AccountSettings> accountSettingsProvider, Provider<Context> contextProvider,
      Provider<PresenceManager> presenceManagerProvider) {
    return new CloudConnectorFactory(dataStoreProvider,
        accountSettingsProvider,
        contextProvider,
        presenceManagerProvider);
  }
}
