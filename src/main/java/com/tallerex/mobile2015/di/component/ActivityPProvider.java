package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ActivityPProvider implements Factory<BrandLogoProvider> {
  private final ApplicationComponent component;

  final ChooseChooserComponent parentComponent;

  final ChooseChooserComponent.Builder builder;

  ActivityPProvider(ChooseChooserComponent parentComponent,
      ChooseChooserComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    // This is set only after ChooseChooserComponent.Builder.build() has checked it is non-null.
    // get() forwards to getBrandLogoProvider() on every call, uncached.
    this.component = builder.component;
  }

  @Override
  public BrandLogoProvider get() {
    return Preconditions.checkNotNull(
        component.getBrandLogoProvider(), "Cannot return null from a non-@Nullable component method");
  }
}
