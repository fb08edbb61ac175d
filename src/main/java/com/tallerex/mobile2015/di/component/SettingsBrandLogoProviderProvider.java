/*
 * Supplies the SettingsComponent with the BrandLogoProvider held by the ApplicationComponent,
 * forwarding on each get.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class SettingsBrandLogoProviderProvider implements Factory<com.tallerex.mobile2015.dialing.BrandLogoProvider> {
  final SettingsComponent component;

  final SettingsComponent.SettingsBuilder builder;

  private final ApplicationComponent source;

  SettingsBrandLogoProviderProvider(SettingsComponent component, SettingsComponent.SettingsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // The ApplicationComponent reference comes from the SettingsBuilder at construction.
    // Reassigning the builder's field afterwards has no effect here.
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.dialing.BrandLogoProvider get() {
    com.tallerex.mobile2015.dialing.BrandLogoProvider provider = source.getBrandLogoProvider();
    // Null triggers NullPointerException with this message.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
