/*
 * Gives the ServiceComponent the application-wide AccountSettings by forwarding get to the
 * ApplicationComponent taken from the ServiceComponent builder.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ServiceAccountSettingsProvider implements Factory<com.tallerex.mobile2015.helper.AccountSettings> {
  final ServiceComponent component;

  final ServiceComponent.Builder builder;

  private final ApplicationComponent source;

  ServiceAccountSettingsProvider(ServiceComponent component, ServiceComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.helper.AccountSettings get() {
    com.tallerex.mobile2015.helper.AccountSettings provider = source.getAccountSettings();
    // A null from getAccountSettings stops injection with NullPointerException carrying this
    // message, instead of leaving a silent null field.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
