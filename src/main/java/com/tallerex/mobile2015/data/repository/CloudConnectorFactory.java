package com.tallerex.mobile2015.data.repository;

import android.content.Context;

import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() pulls all four dependencies and builds a new CloudConnectorImpl.
 */
public final class CloudConnectorFactory implements Factory<CloudConnectorImpl> {
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sessionProvider;

  private final Provider<AccountSettings> taskSchedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PresenceManager> connectorConfigProvider;

  public CloudConnectorFactory(Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sessionProvider,
      Provider<AccountSettings> taskSchedulerProvider, Provider<Context> contextProvider,
      Provider<PresenceManager> connectorConfigProvider) {
    this.sessionProvider = sessionProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.contextProvider = contextProvider;
    this.connectorConfigProvider = connectorConfigProvider;
  }

  @Override
  public CloudConnectorImpl get() {
    // The order must match the constructor: holder, AccountSettings, Context, PresenceManager. The
    // provider types decide the order, not the field names.
    return new CloudConnectorImpl(sessionProvider.get(),
        taskSchedulerProvider.get(),
        contextProvider.get(),
        connectorConfigProvider.get());
  }

  public static Factory<CloudConnectorImpl> create(Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sessionProvider,
      Provider<AccountSettings> taskSchedulerProvider, Provider<Context> contextProvider,
      Provider<PresenceManager> connectorConfigProvider) {
    return new CloudConnectorFactory(sessionProvider,
        taskSchedulerProvider,
        contextProvider,
        connectorConfigProvider);
  }
}
