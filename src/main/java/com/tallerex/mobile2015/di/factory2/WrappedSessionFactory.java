package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.call.CallContextHolder;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.domain.interactor.DataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the DataProvider<CallTracker> from AppModule.bindDeviceSource. Each call looks up the
 * CallContextHolder again and asks the module again.
 */
public final class WrappedSessionFactory implements Factory<DataProvider<CallTracker>> {
  private final AppModule module;
  private final Provider<CallContextHolder> provider;

  public WrappedSessionFactory(AppModule module, Provider<CallContextHolder> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static Factory<DataProvider<CallTracker>> create(AppModule module, Provider<CallContextHolder> provider) {
    return new WrappedSessionFactory(module, provider);
  }

  @Override
  public DataProvider<CallTracker> get() {
    DataProvider<CallTracker> callTracker = module.bindDeviceSource(provider.get());
    // A null from the module fails here with a NullPointerException instead of reaching the
    // injection site.
    Preconditions.checkNotNull(callTracker, "Cannot return null from a non-@Nullable @Provides method");
    return (DataProvider<CallTracker>) callTracker;
  }
}
