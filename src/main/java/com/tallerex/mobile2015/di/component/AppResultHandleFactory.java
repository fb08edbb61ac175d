/*
 * Makes the ApplicationComponent's SchedulerProvider available to the JobServicesComponent graph;
 * the constructor captures the builder's module, and get() forwards to it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppResultHandleFactory implements Factory<SchedulerProvider> {
  final JobServicesComponent component;
  final JobServicesComponent.Builder builder;

  private final ApplicationComponent module;

  AppResultHandleFactory(JobServicesComponent component, JobServicesComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // The builder's module must already be set here.
    this.module = this.builder.module;
  }

  @Override
  public SchedulerProvider get() {
    // Each call delegates to getSchedulerProvider; nothing is cached.
    SchedulerProvider schedulerProvider = module.getSchedulerProvider();
    // A null SchedulerProvider throws NullPointerException carrying this message instead of being
    // injected.
    Preconditions.checkNotNull(schedulerProvider, "Cannot return null from a non-@Nullable component method");
    return schedulerProvider;
  }
}
