/*
 * Provides the ApplicationComponent's BrandLogoProvider to the recents graph; the RecentsBuilder's
 * applicationComponent is kept from construction and queried in each get().
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class RecentsProfileFactory implements Factory<BrandLogoProvider> {
  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder builder;

  private final ApplicationComponent module;

  RecentsProfileFactory(
      DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Read at construction, so the builder must carry applicationComponent first; if it is null,
    // get() throws NullPointerException before any check.
    this.module = this.builder.applicationComponent;
  }

  @Override
  public BrandLogoProvider get() {
    BrandLogoProvider brandLogoProvider = module.getBrandLogoProvider();
    // Null from getBrandLogoProvider throws NullPointerException with this message.
    Preconditions.checkNotNull(brandLogoProvider, "Cannot return null from a non-@Nullable component method");
    return brandLogoProvider;
  }
}
