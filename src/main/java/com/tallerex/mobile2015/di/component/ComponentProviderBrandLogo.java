/*
 * Exposes the application component's brand logo provider as a Dagger Factory for the dialpad
 * component.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ComponentProviderBrandLogo implements Factory<BrandLogoProvider> {
  final DaggerDialpadComponent component;

  final DaggerDialpadComponent.Builder builder;

  private final ApplicationComponent applicationComponent;

  ComponentProviderBrandLogo(
      DaggerDialpadComponent component, DaggerDialpadComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read from the dialpad builder once; reassigning the builder's appComponent afterwards does
    // not change this adapter.
    this.applicationComponent = builder.appComponent;
  }

  @Override
  public BrandLogoProvider get() {
    // Delegates on every call without caching; checkNotNull throws NullPointerException with this
    // message if the accessor yields null.
    return Preconditions.checkNotNull(
        applicationComponent.getBrandLogoProvider(),
        "Cannot return null from a non-@Nullable component method");
  }
}
