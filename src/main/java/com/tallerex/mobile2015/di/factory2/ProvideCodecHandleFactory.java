/*
 * A Dagger factory for ObservableRequest, built by ServiceModule.createCodecHandle from the
 * settings store and a scheduler provider.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCodecHandleFactory implements Factory<ObservableRequest> {
  private final ServiceModule module;
  private final Provider<SettingsStore> settingsStoreProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public ProvideCodecHandleFactory(ServiceModule module, Provider<SettingsStore> settingsStoreProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.settingsStoreProvider = settingsStoreProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Both dependencies are fetched again and the module method runs on every call, with no caching.
   * A null result throws a NullPointerException instead of being injected.
   */
  @Override public ObservableRequest get() {
    return Preconditions.checkNotNull(module.createCodecHandle(settingsStoreProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returns the factory typed as its Factory interface.
   */
  public static Factory<ObservableRequest> create(ServiceModule module, Provider<SettingsStore> settingsStoreProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ProvideCodecHandleFactory(module, settingsStoreProvider, schedulerProvider);
  }
}
