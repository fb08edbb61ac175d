package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Thin pass-through to getSchedulerProvider() with no DoubleCheck here. Whether get() returns the same
 * instance depends on the application component.
 */
class FirstComponentRProvider implements Factory<SchedulerProvider> {
  private final ApplicationComponent component;

  final DaggerDialpadComponent parentComponent;

  final DaggerDialpadComponent.Builder builder;

  FirstComponentRProvider(DaggerDialpadComponent parentComponent,
      DaggerDialpadComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.appComponent;
  }

  @Override
  public SchedulerProvider get() {
    return Preconditions.checkNotNull(
        component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
  }
}
