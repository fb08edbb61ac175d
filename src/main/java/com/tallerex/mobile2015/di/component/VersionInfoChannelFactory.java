/*
 * Provides the ApplicationComponent's SettingsStore to VersionInfoComponent, where it becomes
 * channelProvider for the activity injector; the component comes from the builder's
 * componentModule.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class VersionInfoChannelFactory implements Factory<SettingsStore> {
  final VersionInfoComponent component;
  final VersionInfoComponent.Builder builder;

  private final ApplicationComponent module;

  VersionInfoChannelFactory(VersionInfoComponent component, VersionInfoComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // build() refuses a null componentModule before VersionInfoComponent creates this factory, so
    // this is non-null on that path.
    this.module = this.builder.componentModule;
  }

  @Override
  public SettingsStore get() {
    SettingsStore settingsStore = module.getSettingsStore();
    // A null store throws NullPointerException with this message rather than reaching the
    // activity.
    Preconditions.checkNotNull(settingsStore, "Cannot return null from a non-@Nullable component method");
    return settingsStore;
  }
}
