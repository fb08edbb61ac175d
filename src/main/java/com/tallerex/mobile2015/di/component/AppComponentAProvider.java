package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.BrandingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BrandingManager by calling getBrandingManager() each time, with no caching, and null throws
 * NullPointerException. The dependencies field is read once.
 */
class AppComponentAProvider implements Factory<BrandingManager> {
  private final ApplicationComponent component;

  final ServiceComponent parentComponent;

  final ServiceComponent.Builder builder;

  AppComponentAProvider(ServiceComponent parentComponent, ServiceComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.dependencies;
  }

  @Override
  public BrandingManager get() {
    return Preconditions.checkNotNull(
        component.getBrandingManager(), "Cannot return null from a non-@Nullable component method");
  }
}
