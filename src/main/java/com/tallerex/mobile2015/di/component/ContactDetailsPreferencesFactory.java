/*
 * Supplies the ApplicationComponent's SipService to the contact details graph; the component is
 * taken from the ContactDetailsBuilder at construction and asked in each get().
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ContactDetailsPreferencesFactory implements Factory<SipService> {
  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder builder;

  private final ApplicationComponent module;

  ContactDetailsPreferencesFactory(
      DaggerContactDetailsComponent component,
      DaggerContactDetailsComponent.ContactDetailsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Read once here; the builder's applicationComponent must be set before this factory is
    // created, or get() throws NullPointerException.
    this.module = this.builder.applicationComponent;
  }

  @Override
  public SipService get() {
    SipService sipService = module.getSipService();
    // A null from getSipService throws NullPointerException rather than being injected.
    Preconditions.checkNotNull(sipService, "Cannot return null from a non-@Nullable component method");
    return sipService;
  }
}
