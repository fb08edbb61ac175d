package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class SecondComponentCProvider implements Factory<SettingsStore> {
  private final ApplicationComponent component;

  final ProfileComponent parentComponent;

  final ProfileComponent.Builder builder;

  SecondComponentCProvider(ProfileComponent parentComponent, ProfileComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    // Reads builder.appDependencies once. Each get() calls getSettingsStore() again, and a null
    // result throws NullPointerException with the message below.
    this.component = builder.appDependencies;
  }

  @Override
  public SettingsStore get() {
    return Preconditions.checkNotNull(
        component.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
  }
}
