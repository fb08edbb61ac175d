package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ConnectionStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Forwards to getConnectionStatus() on every get(), with nothing cached here. A null result throws
 * NullPointerException with the message shown.
 */
class AppComponentIProvider implements Factory<ConnectionStatus> {
  private final ApplicationComponent component;

  final ServiceComponent parentComponent;

  final ServiceComponent.Builder builder;

  AppComponentIProvider(ServiceComponent parentComponent, ServiceComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.dependencies;
  }

  @Override
  public ConnectionStatus get() {
    return Preconditions.checkNotNull(
        component.getConnectionStatus(), "Cannot return null from a non-@Nullable component method");
  }
}
