/*
 * Exposes the application component's brand logo provider as a Dagger Factory for the profile
 * component.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ComponentProviderBrandLogoFromProfile implements Factory<BrandLogoProvider> {
  final ProfileComponent component;

  final ProfileComponent.Builder builder;

  private final ApplicationComponent applicationComponent;

  ComponentProviderBrandLogoFromProfile(
      ProfileComponent component, ProfileComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read from the profile builder once, so appDependencies must be set before construction and
    // later changes to it are not seen.
    this.applicationComponent = builder.appDependencies;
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
