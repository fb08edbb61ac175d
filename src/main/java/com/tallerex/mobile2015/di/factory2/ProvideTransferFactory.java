/*
 * Dagger factory that builds a LoginValidator2 from a PresenceSession using the module's
 * newLoginValidator. Each get resolves the session again and rejects a null result with
 * NullPointerException, so callers always receive a non-null validator.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.connectivity.LoginValidator2;
import com.tallerex.mobile2015.repository.PresenceSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTransferFactory implements Factory<LoginValidator2> {
  private final ServiceProvidesModule module;
  private final Provider<PresenceSession> stateProvider;

  public ProvideTransferFactory(ServiceProvidesModule module,
      Provider<PresenceSession> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override public LoginValidator2 get() {
    LoginValidator2 provided = module.newLoginValidator(stateProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static creator; nothing is resolved until get is called.
   */
  public static Factory<LoginValidator2> create(ServiceProvidesModule module,
      Provider<PresenceSession> stateProvider) {
    return new ProvideTransferFactory(module, stateProvider);
  }
}
