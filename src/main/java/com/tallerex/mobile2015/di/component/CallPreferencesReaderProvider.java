/*
 * Yields an ObserveSchedulerSupplier for the CallComponent by forwarding get to the
 * ApplicationComponent captured from the builder. The returned type does not match the class name.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class CallPreferencesReaderProvider implements Factory<com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier> {
  final CallComponent component;

  final CallComponent.Builder builder;

  private final ApplicationComponent source;

  CallPreferencesReaderProvider(CallComponent component, CallComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier get() {
    com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier provider = source.getObserveSchedulerSupplier();
    // Throws NullPointerException with this message rather than passing null into injection.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
