/*
 * Exposes the ApplicationComponent's LogReporter to the JobServicesComponent graph through
 * Dagger's Factory, reading that component from the builder when built.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.LogReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppUserInfoFactory implements Factory<LogReporter> {
  final JobServicesComponent component;
  final JobServicesComponent.Builder builder;

  private final ApplicationComponent module;

  AppUserInfoFactory(JobServicesComponent component, JobServicesComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.module = this.builder.module;
  }

  @Override
  public LogReporter get() {
    // Delegates to getLogReporter every call; no caching.
    LogReporter logReporter = module.getLogReporter();
    // A null reporter throws NullPointerException with this message, so get() never returns null.
    Preconditions.checkNotNull(logReporter, "Cannot return null from a non-@Nullable component method");
    return logReporter;
  }
}
