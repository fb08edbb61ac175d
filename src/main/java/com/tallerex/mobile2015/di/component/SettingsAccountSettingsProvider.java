/*
 * Forwards AccountSettings requests from the SettingsComponent to the ApplicationComponent read
 * from the SettingsBuilder's dependencies field.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class SettingsAccountSettingsProvider implements Factory<com.tallerex.mobile2015.helper.AccountSettings> {
  final SettingsComponent component;

  final SettingsComponent.SettingsBuilder builder;

  private final ApplicationComponent source;

  SettingsAccountSettingsProvider(SettingsComponent component, SettingsComponent.SettingsBuilder builder) {
    this.component = component;
    this.builder = builder;
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.helper.AccountSettings get() {
    // Each get queries the application component again and throws NullPointerException if it
    // yields null, so injected fields never receive null.
    com.tallerex.mobile2015.helper.AccountSettings provider = source.getAccountSettings();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
