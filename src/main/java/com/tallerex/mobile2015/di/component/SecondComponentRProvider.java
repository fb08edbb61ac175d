package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads builder.appDependencies once at construction. get() forwards to getSchedulerProvider() each time
 * and turns a null result into NullPointerException.
 */
class SecondComponentRProvider implements Factory<SchedulerProvider> {
  private final ApplicationComponent component;

  final ProfileComponent parentComponent;

  final ProfileComponent.Builder builder;

  SecondComponentRProvider(ProfileComponent parentComponent, ProfileComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.appDependencies;
  }

  @Override
  public SchedulerProvider get() {
    return Preconditions.checkNotNull(
        component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
  }
}
