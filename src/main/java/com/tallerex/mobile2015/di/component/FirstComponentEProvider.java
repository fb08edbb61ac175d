package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Forwards to getContactRepository() on every get(). appComponent is captured once from the builder, and
 * null results throw NullPointerException.
 */
class FirstComponentEProvider implements Factory<ContactRepository> {
  private final ApplicationComponent component;

  final DaggerDialpadComponent parentComponent;

  final DaggerDialpadComponent.Builder builder;

  FirstComponentEProvider(DaggerDialpadComponent parentComponent,
      DaggerDialpadComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.appComponent;
  }

  @Override
  public ContactRepository get() {
    return Preconditions.checkNotNull(
        component.getContactRepository(), "Cannot return null from a non-@Nullable component method");
  }
}
