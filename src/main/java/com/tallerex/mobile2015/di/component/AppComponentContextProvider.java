/*
 * Turns the application component's context() accessor into a Factory of Context for use inside
 * the ServiceComponent graph.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppComponentContextProvider implements Factory<Context> {
  private final ApplicationComponent component;

  final ServiceComponent parentComponent;

  final ServiceComponent.Builder builder;

  AppComponentContextProvider(ServiceComponent parentComponent,
      ServiceComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.dependencies;
  }

  @Override
  public Context get() {
    // context() is called again on every get(), and a null Context throws NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(
        component.context(), "Cannot return null from a non-@Nullable component method");
  }
}
