/*
 * Provides the ApplicationComponent's BrandLogoProvider to the contact details graph; the
 * constructor keeps the builder's applicationComponent, and get() forwards to it each time.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ContactDetailsProfileFactory implements Factory<BrandLogoProvider> {
  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder builder;

  private final ApplicationComponent module;

  ContactDetailsProfileFactory(
      DaggerContactDetailsComponent component,
      DaggerContactDetailsComponent.ContactDetailsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Captured at construction, so the builder must carry applicationComponent by then; a later
    // reassignment on the builder does not reach this factory.
    this.module = this.builder.applicationComponent;
  }

  @Override
  public BrandLogoProvider get() {
    BrandLogoProvider brandLogoProvider = module.getBrandLogoProvider();
    // A null from getBrandLogoProvider throws NullPointerException rather than being injected.
    Preconditions.checkNotNull(brandLogoProvider, "Cannot return null from a non-@Nullable component method");
    return brandLogoProvider;
  }
}
