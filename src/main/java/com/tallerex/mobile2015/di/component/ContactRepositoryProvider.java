/*
 * Makes the parent ApplicationComponent's SchedulerProvider available as a Factory to
 * DaggerContactDetailsComponent's wiring. It delegates every request and refuses null results.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerContactDetailsComponent. It returns the application component's
 * getSchedulerProvider() as SchedulerProvider and calls it on every get().
 */
class ContactRepositoryProvider implements Factory<SchedulerProvider> {
  private final ApplicationComponent module;

  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder componentBuilder;

  ContactRepositoryProvider(DaggerContactDetailsComponent component, DaggerContactDetailsComponent.ContactDetailsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // The reference is copied once, so setting a different applicationComponent on the builder
    // afterwards does not affect this instance.
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public SchedulerProvider get() {
    SchedulerProvider provided = module.getSchedulerProvider();
    // checkNotNull throws NullPointerException when the accessor returns null, so callers never
    // receive null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
