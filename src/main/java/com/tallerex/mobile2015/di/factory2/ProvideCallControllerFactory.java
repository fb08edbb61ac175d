/*
 * Dagger factory producing an AdvanceLoginManager from a ConnectivityService and a
 * ConnectionStatus. Each get resolves both providers, passes them to the module's
 * newAdvanceLoginManager and null-checks the result. ConnectivityService is the type that
 * ProvideCallManagerFactory produces.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.connectivity.AdvanceLoginManager;
import com.tallerex.mobile2015.connectivity.ConnectivityService;
import com.tallerex.mobile2015.repository.ConnectionStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCallControllerFactory implements Factory<AdvanceLoginManager> {
  private final ServiceProvidesModule module;
  private final Provider<ConnectivityService> callProvider;
  private final Provider<ConnectionStatus> stateProvider;

  public ProvideCallControllerFactory(ServiceProvidesModule module,
      Provider<ConnectivityService> callProvider, Provider<ConnectionStatus> stateProvider) {
    this.module = module;
    this.callProvider = callProvider;
    this.stateProvider = stateProvider;
  }

  @Override public AdvanceLoginManager get() {
    // Providers are resolved left to right, callProvider before stateProvider, and both are
    // fetched again on every call.
    AdvanceLoginManager provided = module.newAdvanceLoginManager(callProvider.get(), stateProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<AdvanceLoginManager> create(ServiceProvidesModule module,
      Provider<ConnectivityService> callProvider, Provider<ConnectionStatus> stateProvider) {
    return new ProvideCallControllerFactory(module, callProvider, stateProvider);
  }
}
