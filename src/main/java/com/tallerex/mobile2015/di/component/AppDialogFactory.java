/*
 * Hands the ApplicationComponent's EventBus to the JobServicesComponent graph through Dagger's
 * Factory interface, reading that component from the builder at construction.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.core.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppDialogFactory implements Factory<EventBus> {
  final JobServicesComponent component;
  final JobServicesComponent.Builder builder;

  private final ApplicationComponent module;

  AppDialogFactory(JobServicesComponent component, JobServicesComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.module = this.builder.module;
  }

  @Override
  public EventBus get() {
    // Delegates to getEventBus on each call; no caching here.
    EventBus eventBus = module.getEventBus();
    // A null EventBus throws NullPointerException with this message instead of reaching the
    // injected class.
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    return eventBus;
  }
}
