/*
 * Forwards SettingsStore requests from the SettingsComponent to the ApplicationComponent, with no
 * caching of its own.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class SettingsSettingsStoreProvider implements Factory<com.tallerex.mobile2015.repository.SettingsStore> {
  final SettingsComponent component;

  final SettingsComponent.SettingsBuilder builder;

  private final ApplicationComponent source;

  SettingsSettingsStoreProvider(SettingsComponent component, SettingsComponent.SettingsBuilder builder) {
    this.component = component;
    this.builder = builder;
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.repository.SettingsStore get() {
    com.tallerex.mobile2015.repository.SettingsStore provider = source.getSettingsStore();
    // The check turns a null store into an immediate NullPointerException with this message, so
    // callers can rely on a non-null SettingsStore.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
