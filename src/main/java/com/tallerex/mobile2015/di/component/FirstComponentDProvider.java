package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.core.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * EventBus is fetched through getEventBus() on each call, uncached. Null throws
 * NullPointerException instead of being handed to the caller.
 */
class FirstComponentDProvider implements Factory<EventBus> {
  private final ApplicationComponent component;

  final DaggerDialpadComponent parentComponent;

  final DaggerDialpadComponent.Builder builder;

  FirstComponentDProvider(DaggerDialpadComponent parentComponent,
      DaggerDialpadComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.appComponent;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        component.getEventBus(), "Cannot return null from a non-@Nullable component method");
  }
}
