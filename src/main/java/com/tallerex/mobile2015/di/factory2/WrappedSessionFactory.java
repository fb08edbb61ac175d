/*
 * Turns a CallContextHolder, the type ApiFactory produces, into a wrapped CallTracker by calling
 * AppModule.createCallTracker. get opens the holder provider, passes its value on, and throws
 * NullPointerException if the module returns null. The constructor and create only store the
 * module and the provider.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.call.CallContextHolder;
import com.tallerex.mobile2015.model2.CallTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the com.tallerex.mobile2015.rx.Provider<CallTracker> from AppModule.createCallTracker. Each call looks up the
 * CallContextHolder again and asks the module again.
 */
public final class WrappedSessionFactory implements Factory<com.tallerex.mobile2015.rx.Provider<CallTracker>> {
  private final AppModule module;
  private final Provider<CallContextHolder> provider;

  public WrappedSessionFactory(AppModule module, Provider<CallContextHolder> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static Factory<com.tallerex.mobile2015.rx.Provider<CallTracker>> create(AppModule module, Provider<CallContextHolder> provider) {
    return new WrappedSessionFactory(module, provider);
  }

  @Override
  public com.tallerex.mobile2015.rx.Provider<CallTracker> get() {
    // The result is the project's rx Provider wrapping a CallTracker, not a CallTracker itself, so
    // callers must unwrap it.
    com.tallerex.mobile2015.rx.Provider<CallTracker> callTracker = module.createCallTracker(provider.get());
    Preconditions.checkNotNull(callTracker, "Cannot return null from a non-@Nullable @Provides method");
    return callTracker;
  }
}
