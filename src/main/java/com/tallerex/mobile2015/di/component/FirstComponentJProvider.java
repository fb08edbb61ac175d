package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Forwards to getSipService() on every get(), uncached. builder.appComponent is read once at
 * construction, and null results throw NullPointerException.
 */
class FirstComponentJProvider implements Factory<SipService> {
  private final ApplicationComponent component;

  final DaggerDialpadComponent parentComponent;

  final DaggerDialpadComponent.Builder builder;

  FirstComponentJProvider(DaggerDialpadComponent parentComponent,
      DaggerDialpadComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.appComponent;
  }

  @Override
  public SipService get() {
    return Preconditions.checkNotNull(
        component.getSipService(), "Cannot return null from a non-@Nullable component method");
  }
}
