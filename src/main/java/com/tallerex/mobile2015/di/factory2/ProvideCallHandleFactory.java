/*
 * A Dagger factory for SaveForwardingToServerUseCase, built by ServiceModule.createCallHandle from
 * a DataStore holder, the account settings and a scheduler provider.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCallHandleFactory implements Factory<SaveForwardingToServerUseCase> {
  private final ServiceModule module;
  /**
   * This holds an rx Provider of the DataStore, so the use case receives a holder that can return
   * null until a connector is built. It is written out in full to tell it apart from
   * javax.inject.Provider.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider;
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public ProvideCallHandleFactory(ServiceModule module, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider, Provider<AccountSettings> settingsProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsProvider = settingsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * All three dependencies are fetched again and the module method runs on every call, so nothing
   * is kept. A null result throws a NullPointerException instead of being injected.
   */
  @Override public SaveForwardingToServerUseCase get() {
    return Preconditions.checkNotNull(module.createCallHandle(dataStoreProvider.get(), settingsProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returns the factory typed as its Factory interface.
   */
  public static Factory<SaveForwardingToServerUseCase> create(ServiceModule module, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider, Provider<AccountSettings> settingsProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ProvideCallHandleFactory(module, dataStoreProvider, settingsProvider, schedulerProvider);
  }
}
