/*
 * Despite its name, supplies a BackgroundExecutor to the CallComponent. The executor is taken from
 * the ApplicationComponent on every get and checked for null.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class CallPreferenceStoreProvider implements Factory<com.tallerex.mobile2015.domain.executor.BackgroundExecutor> {
  final CallComponent component;

  final CallComponent.Builder builder;

  private final ApplicationComponent source;

  CallPreferenceStoreProvider(CallComponent component, CallComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.domain.executor.BackgroundExecutor get() {
    // No caching here: whether callers share one executor depends on what getBackgroundExecutor
    // returns each time.
    com.tallerex.mobile2015.domain.executor.BackgroundExecutor provider = source.getBackgroundExecutor();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
