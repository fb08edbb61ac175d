/*
 * Dagger factory that combines a LoginManager and an AdvanceLoginManager into a LoginDispatcher
 * via the module's newLoginDispatcher. Those two types are the outputs of
 * ProvideCallSessionFactory and ProvideCallControllerFactory.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.connectivity.AdvanceLoginManager;
import com.tallerex.mobile2015.connectivity.LoginDispatcher;
import com.tallerex.mobile2015.connectivity.LoginManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideDialerFactory implements Factory<LoginDispatcher> {
  private final ServiceProvidesModule module;
  private final Provider<LoginManager> userProvider;
  private final Provider<AdvanceLoginManager> stateProvider;

  public ProvideDialerFactory(ServiceProvidesModule module, Provider<LoginManager> userProvider,
      Provider<AdvanceLoginManager> stateProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.stateProvider = stateProvider;
  }

  @Override public LoginDispatcher get() {
    // userProvider is resolved before stateProvider, and both are fetched again on every call.
    LoginDispatcher provided = module.newLoginDispatcher(userProvider.get(), stateProvider.get());
    // A null from the module ends in NullPointerException here.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LoginDispatcher> create(ServiceProvidesModule module,
      Provider<LoginManager> userProvider, Provider<AdvanceLoginManager> stateProvider) {
    return new ProvideDialerFactory(module, userProvider, stateProvider);
  }
}
