/*
 * Adapts the parent's BrandLogoProvider into PrivacyComponent's graph, where the activity and
 * fragment injectors both take this same Factory instance.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for PrivacyComponent. It returns the application component's getBrandLogoProvider() as
 * BrandLogoProvider.
 */
class UserProfileProvider implements Factory<BrandLogoProvider> {
  private final ApplicationComponent module;

  final PrivacyComponent component;
  final PrivacyComponent.Builder componentBuilder;

  UserProfileProvider(PrivacyComponent component, PrivacyComponent.Builder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // PrivacyComponent.build() rejects a null appModule before this constructor is reached, so
    // module is set when the object is built that way.
    this.module = componentBuilder.appModule;
  }

  @Override
  public BrandLogoProvider get() {
    BrandLogoProvider provided = module.getBrandLogoProvider();
    // A null return throws NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
