/*
 * Dagger factory that builds a LoginManager through the module's newLoginManager. It uses the same
 * two inputs as ProvideCallControllerFactory, a ConnectivityService and a ConnectionStatus.
 * LoginManager is also the type that ProvideDialerFactory's first provider expects.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.connectivity.ConnectivityService;
import com.tallerex.mobile2015.connectivity.LoginManager;
import com.tallerex.mobile2015.repository.ConnectionStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCallSessionFactory implements Factory<LoginManager> {
  private final ServiceProvidesModule module;
  private final Provider<ConnectivityService> callProvider;
  private final Provider<ConnectionStatus> stateProvider;

  public ProvideCallSessionFactory(ServiceProvidesModule module,
      Provider<ConnectivityService> callProvider, Provider<ConnectionStatus> stateProvider) {
    this.module = module;
    this.callProvider = callProvider;
    this.stateProvider = stateProvider;
  }

  @Override public LoginManager get() {
    // ConnectivityService is requested before ConnectionStatus, and both are fetched
    // again on each call.
    LoginManager provided = module.newLoginManager(callProvider.get(), stateProvider.get());
    // A null LoginManager from the module throws NullPointerException here, so callers of get
    // never see null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static creator; it does no work until get is called.
   */
  public static Factory<LoginManager> create(ServiceProvidesModule module,
      Provider<ConnectivityService> callProvider, Provider<ConnectionStatus> stateProvider) {
    return new ProvideCallSessionFactory(module, callProvider, stateProvider);
  }
}
