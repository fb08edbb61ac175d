/*
 * Feeds the CallComponent the SipService owned by the ApplicationComponent. Get forwards each
 * request and rejects a null result.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class CallSipServiceProvider implements Factory<com.tallerex.mobile2015.repository.SipService> {
  final CallComponent component;

  final CallComponent.Builder builder;

  private final ApplicationComponent source;

  CallSipServiceProvider(CallComponent component, CallComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Taken from the builder while the component initializes, after build has already checked that
    // it is non-null.
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.repository.SipService get() {
    com.tallerex.mobile2015.repository.SipService provider = source.getSipService();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
