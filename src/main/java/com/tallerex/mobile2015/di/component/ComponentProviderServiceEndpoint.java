/*
 * Exposes the application component's service endpoint as a Dagger Factory for the service
 * component.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.model2.ServiceEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ComponentProviderServiceEndpoint implements Factory<ServiceEndpoint> {
  final ServiceComponent component;

  final ServiceComponent.Builder builder;

  private final ApplicationComponent applicationComponent;

  ComponentProviderServiceEndpoint(ServiceComponent component, ServiceComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Taken from the service builder's dependencies field once, so that field must be set before
    // this adapter is constructed.
    this.applicationComponent = builder.dependencies;
  }

  @Override
  public ServiceEndpoint get() {
    // Re-queries the accessor on each get() without caching; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        applicationComponent.getServiceEndpoint(),
        "Cannot return null from a non-@Nullable component method");
  }
}
