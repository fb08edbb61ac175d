/*
 * Supplies Context to DaggerContactDetailsComponent by delegating each get() to the parent
 * ApplicationComponent's context() accessor. The parent is captured from the builder at
 * construction.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ContextProvider2 implements Factory<Context> {
  private final ApplicationComponent module;

  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder componentBuilder;

  ContextProvider2(DaggerContactDetailsComponent component, DaggerContactDetailsComponent.ContactDetailsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public Context get() {
    Context provided = module.context();
    // Fails with NullPointerException if context() returns null, so a null Context is never
    // injected.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
