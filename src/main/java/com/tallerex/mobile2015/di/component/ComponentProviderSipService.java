/*
 * Exposes the application component's SIP service as a Dagger Factory for the profile component.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ComponentProviderSipService implements Factory<SipService> {
  final ProfileComponent component;

  final ProfileComponent.Builder builder;

  private final ApplicationComponent applicationComponent;

  ComponentProviderSipService(ProfileComponent component, ProfileComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read once from the profile builder's appDependencies, so it must be set before this adapter
    // is constructed.
    this.applicationComponent = builder.appDependencies;
  }

  @Override
  public SipService get() {
    // Each get() calls the accessor again; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        applicationComponent.getSipService(),
        "Cannot return null from a non-@Nullable component method");
  }
}
