package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.CloudSessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Forwards to getCloudSessionService() on each call, with no caching here. The builder's dependencies
 * field is read once in the constructor.
 */
class AppComponentDProvider implements Factory<CloudSessionService> {
  private final ApplicationComponent component;

  final ServiceComponent parentComponent;

  final ServiceComponent.Builder builder;

  AppComponentDProvider(ServiceComponent parentComponent,
      ServiceComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.dependencies;
  }

  @Override
  public CloudSessionService get() {
    return Preconditions.checkNotNull(
        component.getCloudSessionService(), "Cannot return null from a non-@Nullable component method");
  }
}
