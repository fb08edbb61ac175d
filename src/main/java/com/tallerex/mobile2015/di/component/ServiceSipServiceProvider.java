/*
 * Forwards SipService requests from the ServiceComponent to the ApplicationComponent, with the
 * same null check as the call component's SipService provider.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ServiceSipServiceProvider implements Factory<com.tallerex.mobile2015.repository.SipService> {
  final ServiceComponent component;

  final ServiceComponent.Builder builder;

  private final ApplicationComponent source;

  ServiceSipServiceProvider(ServiceComponent component, ServiceComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once at construction from the builder, so dependencies must be set before this
    // provider is created.
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.repository.SipService get() {
    com.tallerex.mobile2015.repository.SipService provider = source.getSipService();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
