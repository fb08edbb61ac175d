/*
 * Wraps the application component's SettingsStore accessor in a Factory for the dialpad
 * component's graph.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class FirstComponentCProvider implements Factory<SettingsStore> {
  private final ApplicationComponent component;

  final DaggerDialpadComponent parentComponent;

  final DaggerDialpadComponent.Builder builder;

  FirstComponentCProvider(DaggerDialpadComponent parentComponent,
      DaggerDialpadComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    // Captured once from the builder. get() then calls getSettingsStore() each time with no
    // caching, and a null result throws NullPointerException.
    this.component = builder.appComponent;
  }

  @Override
  public SettingsStore get() {
    return Preconditions.checkNotNull(
        component.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
  }
}
