/*
 * Exposes the ApplicationComponent's ConnectionMonitor to the contact details graph, reading the
 * component from the ContactDetailsBuilder when constructed and asking it on every get().
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ContactDetailsSettingsFactory implements Factory<ConnectionMonitor> {
  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder builder;

  private final ApplicationComponent module;

  ContactDetailsSettingsFactory(
      DaggerContactDetailsComponent component,
      DaggerContactDetailsComponent.ContactDetailsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // The builder's applicationComponent must already be set; if it is null, get() fails with
    // NullPointerException before the check below runs.
    this.module = this.builder.applicationComponent;
  }

  @Override
  public ConnectionMonitor get() {
    ConnectionMonitor connectionMonitor = module.getConnectionMonitor();
    // A null from getConnectionMonitor throws NullPointerException instead of being injected.
    Preconditions.checkNotNull(connectionMonitor, "Cannot return null from a non-@Nullable component method");
    return connectionMonitor;
  }
}
