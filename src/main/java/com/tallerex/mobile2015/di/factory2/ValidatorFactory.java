/*
 * Hands Dagger a PresenceController made by DomainModule.provideValidator, which passes a
 * PresenceSession and a PresenceManager straight to the controller's constructor.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ValidatorFactory implements Factory<PresenceController> {
  private final DomainModule module;
  private final Provider<PresenceSession> identityProvider;
  private final Provider<PresenceManager> helperProvider;

  public ValidatorFactory(DomainModule module, Provider<PresenceSession> identityProvider,
      Provider<PresenceManager> helperProvider) {
    this.module = module;
    this.identityProvider = identityProvider;
    this.helperProvider = helperProvider;
  }

  public static Factory<PresenceController> create(DomainModule module, Provider<PresenceSession> identityProvider,
      Provider<PresenceManager> helperProvider) {
    return new ValidatorFactory(module, identityProvider, helperProvider);
  }

  @Override public PresenceController get() {
    // The PresenceSession is resolved before the PresenceManager, and both are fetched again on
    // each call. DomainModule.provideValidator builds the controller with new, so repeated get()
    // calls yield separate controllers, and a null return would throw a NullPointerException.
    PresenceController provided = module.provideValidator(identityProvider.get(), helperProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
