/*
 * Provides the parent's SipService as a Dagger Factory for the recents component, holding the
 * parent reference taken from the builder at construction.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerRecentsComponent. It returns the application component's getSipService() as
 * SipService and calls it on every get().
 */
class DialerProvider implements Factory<SipService> {
  private final ApplicationComponent module;

  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder componentBuilder;

  DialerProvider(DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // This is not null-checked, so a missing parent fails on the first get().
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public SipService get() {
    SipService provided = module.getSipService();
    // Throws NullPointerException with this message if getSipService() returns null, so nothing
    // downstream sees null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
