/*
 * Bridges the application component's ContactRepository into the ServiceComponent graph by
 * wrapping its accessor in a Factory that the graph can depend on.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppComponentEProvider implements Factory<ContactRepository> {
  private final ApplicationComponent component;

  final ServiceComponent parentComponent;

  final ServiceComponent.Builder builder;

  AppComponentEProvider(ServiceComponent parentComponent, ServiceComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    // Captured once, so later changes to builder.dependencies do not reach this provider. Each
    // get() then goes back to this same component.
    this.component = builder.dependencies;
  }

  /**
   * Calls getContactRepository() anew each time. A null ContactRepository throws NullPointerException,
   * so callers never receive null from here.
   */
  @Override
  public ContactRepository get() {
    return Preconditions.checkNotNull(
        component.getContactRepository(), "Cannot return null from a non-@Nullable component method");
  }
}
