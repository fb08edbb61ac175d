/*
 * Exposes the application component's SchedulerProvider to the ActivityComponent by forwarding
 * each get call, with a null check on the returned value.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ActivitySchedulerProviderProvider implements Factory<com.tallerex.mobile2015.rx.SchedulerProvider> {
  final ActivityComponent component;

  final ActivityComponent.Builder builder;

  private final ApplicationComponent source;

  ActivitySchedulerProviderProvider(ActivityComponent component, ActivityComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured from the builder at construction. A builder whose dependencies are unset leaves
    // this null.
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.rx.SchedulerProvider get() {
    com.tallerex.mobile2015.rx.SchedulerProvider provider = source.getSchedulerProvider();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
