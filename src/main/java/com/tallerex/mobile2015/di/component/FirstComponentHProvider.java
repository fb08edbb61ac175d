package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Pass-through to getConnectionMonitor() with no caching. builder.appComponent is captured in the
 * constructor, so it must be set before construction.
 */
class FirstComponentHProvider implements Factory<ConnectionMonitor> {
  private final ApplicationComponent component;

  final DaggerDialpadComponent parentComponent;

  final DaggerDialpadComponent.Builder builder;

  FirstComponentHProvider(DaggerDialpadComponent parentComponent,
      DaggerDialpadComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.appComponent;
  }

  @Override
  public ConnectionMonitor get() {
    return Preconditions.checkNotNull(
        component.getConnectionMonitor(), "Cannot return null from a non-@Nullable component method");
  }
}
