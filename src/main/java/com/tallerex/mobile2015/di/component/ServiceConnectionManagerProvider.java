/*
 * Despite its name, supplies a ConnectionMonitor to the ServiceComponent, forwarding every get to
 * the ApplicationComponent and failing on null.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ServiceConnectionManagerProvider implements Factory<com.tallerex.mobile2015.repository.ConnectionMonitor> {
  final ServiceComponent component;

  final ServiceComponent.Builder builder;

  private final ApplicationComponent source;

  ServiceConnectionManagerProvider(ServiceComponent component, ServiceComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.repository.ConnectionMonitor get() {
    // Not cached here, so any sharing of one ConnectionMonitor comes from the application
    // component.
    com.tallerex.mobile2015.repository.ConnectionMonitor provider = source.getConnectionMonitor();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
