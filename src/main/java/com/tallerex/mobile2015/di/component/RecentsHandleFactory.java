/*
 * Exposes the ApplicationComponent's ConnectionMonitor to the recents graph, reading the component
 * from the RecentsBuilder when constructed.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class RecentsHandleFactory implements Factory<ConnectionMonitor> {
  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder builder;

  private final ApplicationComponent module;

  RecentsHandleFactory(
      DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder builder) {
    this.component = component;
    this.builder = builder;
    this.module = this.builder.applicationComponent;
  }

  @Override
  public ConnectionMonitor get() {
    // Asked on every get(); nothing is cached here.
    ConnectionMonitor connectionMonitor = module.getConnectionMonitor();
    // Null throws NullPointerException with this message, so the monitor is never injected as
    // null.
    Preconditions.checkNotNull(connectionMonitor, "Cannot return null from a non-@Nullable component method");
    return connectionMonitor;
  }
}
