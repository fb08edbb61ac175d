/*
 * Exposes the application component's context() to the ProfileComponent graph as a Factory of
 * Context.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class SecondComponentContextProvider implements Factory<Context> {
  private final ApplicationComponent component;

  final ProfileComponent parentComponent;

  final ProfileComponent.Builder builder;

  SecondComponentContextProvider(ProfileComponent parentComponent,
      ProfileComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    // Read once from appDependencies. Each get() calls context() again, and a null result throws
    // NullPointerException with the message shown.
    this.component = builder.appDependencies;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        component.context(), "Cannot return null from a non-@Nullable component method");
  }
}
