/*
 * Produces an ObservableRequest on each get by reading a SettingsStore from cacheProvider and a
 * SchedulerProvider from contextProvider, then passing them in that order to
 * ActivityModule.createTimerPresenter. A null from the module throws NullPointerException with a
 * fixed message, and create only wraps the constructor.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<ObservableRequest> {
  private final ActivityModule module;

  private final Provider<SettingsStore> cacheProvider;

  private final Provider<SchedulerProvider> contextProvider;

  public ManagerFactory(
      ActivityModule module,
      Provider<SettingsStore> cacheProvider,
      Provider<SchedulerProvider> contextProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ObservableRequest get() {
    // Both providers are read on every call, so whether the store and scheduler are shared depends
    // on their own bindings.
    return Preconditions.checkNotNull(
        module.createTimerPresenter(cacheProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObservableRequest> create(
      ActivityModule module,
      Provider<SettingsStore> cacheProvider,
      Provider<SchedulerProvider> contextProvider) {
    return new ManagerFactory(module, cacheProvider, contextProvider);
  }
}
