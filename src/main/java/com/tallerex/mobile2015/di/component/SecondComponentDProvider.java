package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.core.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class SecondComponentDProvider implements Factory<EventBus> {
  private final ApplicationComponent component;

  final ProfileComponent parentComponent;

  final ProfileComponent.Builder builder;

  SecondComponentDProvider(ProfileComponent parentComponent, ProfileComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    // Read once from the builder, so later changes to builder.appDependencies are not seen. get()
    // rejects a null getEventBus() result.
    this.component = builder.appDependencies;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        component.getEventBus(), "Cannot return null from a non-@Nullable component method");
  }
}
