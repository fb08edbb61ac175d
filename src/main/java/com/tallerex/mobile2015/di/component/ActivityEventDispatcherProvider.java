/*
 * Hands the ActivityComponent the EventBus from the ApplicationComponent. Nothing is cached here,
 * so each get asks the application component again.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ActivityEventDispatcherProvider implements Factory<com.tallerex.mobile2015.core.eventbus.EventBus> {
  final ActivityComponent component;

  final ActivityComponent.Builder builder;

  private final ApplicationComponent source;

  ActivityEventDispatcherProvider(ActivityComponent component, ActivityComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.core.eventbus.EventBus get() {
    com.tallerex.mobile2015.core.eventbus.EventBus provider = source.getEventBus();
    // A null result throws NullPointerException with this message instead of being injected into a
    // field.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
