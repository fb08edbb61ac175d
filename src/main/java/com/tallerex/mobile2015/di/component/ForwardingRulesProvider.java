/*
 * Gives DaggerContactDetailsComponent a Factory for ContactRepository that forwards to the parent
 * ApplicationComponent. The parent reference comes from the builder when this object is created.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerContactDetailsComponent. It returns the application component's
 * getContactRepository() as ContactRepository on every get().
 */
class ForwardingRulesProvider implements Factory<ContactRepository> {
  private final ApplicationComponent module;

  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder componentBuilder;

  ForwardingRulesProvider(DaggerContactDetailsComponent component, DaggerContactDetailsComponent.ContactDetailsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // The builder is only read here, so reassigning its applicationComponent later leaves this
    // factory unchanged.
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public ContactRepository get() {
    ContactRepository provided = module.getContactRepository();
    // checkNotNull throws NullPointerException on a null result.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
