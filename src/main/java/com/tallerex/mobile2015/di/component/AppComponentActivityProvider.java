/*
 * Exposes the application component's BackNavigationGuard to the ServiceComponent graph as a
 * Factory, so anything built there can request it like a local binding.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.BackNavigationGuard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BackNavigationGuard by calling getBackNavigationGuard() every time. builder.dependencies
 * is captured once, and null throws NullPointerException.
 */
class AppComponentActivityProvider implements Factory<BackNavigationGuard> {
  private final ApplicationComponent component;

  final ServiceComponent parentComponent;

  final ServiceComponent.Builder builder;

  AppComponentActivityProvider(ServiceComponent parentComponent,
      ServiceComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    // Read once here. If builder.dependencies was still null at this point, get() fails with a
    // plain NullPointerException on the accessor call, before checkNotNull runs.
    this.component = builder.dependencies;
  }

  @Override
  public BackNavigationGuard get() {
    return Preconditions.checkNotNull(
        component.getBackNavigationGuard(), "Cannot return null from a non-@Nullable component method");
  }
}
