/*
 * Makes the parent ApplicationComponent's BrandingManager injectable in the recents component by
 * wrapping the accessor as a Factory that delegates on each request.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.BrandingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerRecentsComponent. It returns the application component's getBrandingManager() as
 * BrandingManager and asks again on each get().
 */
class SettingsProvider implements Factory<BrandingManager> {
  private final ApplicationComponent module;

  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder componentBuilder;

  SettingsProvider(DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // Captured here, so swapping the builder's applicationComponent later does not affect this
    // instance.
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public BrandingManager get() {
    BrandingManager provided = module.getBrandingManager();
    // A null result throws NullPointerException instead of being passed on.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
