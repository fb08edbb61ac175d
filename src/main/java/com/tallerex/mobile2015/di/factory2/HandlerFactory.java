/*
 * Supplies a SaveForwardingToServerUseCase by pulling three dependencies from their providers and
 * passing them to ActivityModule.createDialogPresenter on every get. The first provider yields the
 * com.tallerex rx Provider of DataStore rather than a DataStore, and the fully qualified name
 * keeps it apart from the javax.inject.Provider imported here. The field names do not match their
 * contents: gatewayProvider holds AccountSettings and contextProvider holds SchedulerProvider, so
 * follow the generic types when rewiring.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HandlerFactory implements Factory<SaveForwardingToServerUseCase> {
  private final ActivityModule module;

  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> repositoryProvider;

  private final Provider<AccountSettings> gatewayProvider;

  private final Provider<SchedulerProvider> contextProvider;

  public HandlerFactory(
      ActivityModule module,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> repositoryProvider,
      Provider<AccountSettings> gatewayProvider,
      Provider<SchedulerProvider> contextProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.gatewayProvider = gatewayProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SaveForwardingToServerUseCase get() {
    // Providers are read left to right: com.tallerex.mobile2015.rx.Provider<DataStore>, AccountSettings,
    // SchedulerProvider. This follows createForwardingUseCase's parameter order, so a change there
    // needs the same change here. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createDialogPresenter(repositoryProvider.get(), gatewayProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and the three providers without calling any of them; no dependency is built
   * until get runs.
   */
  public static Factory<SaveForwardingToServerUseCase> create(
      ActivityModule module,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> repositoryProvider,
      Provider<AccountSettings> gatewayProvider,
      Provider<SchedulerProvider> contextProvider) {
    return new HandlerFactory(module, repositoryProvider, gatewayProvider, contextProvider);
  }
}
