/*
 * Hands the SettingsComponent the LogReporter from the ApplicationComponent. The constructor keeps
 * the builder's dependencies, and get forwards to getLogReporter.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class SettingsLogReporterProvider implements Factory<com.tallerex.mobile2015.dialing.LogReporter> {
  final SettingsComponent component;

  final SettingsComponent.SettingsBuilder builder;

  private final ApplicationComponent source;

  SettingsLogReporterProvider(SettingsComponent component, SettingsComponent.SettingsBuilder builder) {
    this.component = component;
    this.builder = builder;
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.dialing.LogReporter get() {
    com.tallerex.mobile2015.dialing.LogReporter provider = source.getLogReporter();
    // A null reporter is refused with NullPointerException carrying this message, rather than
    // being injected.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
