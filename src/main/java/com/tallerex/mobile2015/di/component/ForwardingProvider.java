/*
 * Bridges ContactRepository from the parent ApplicationComponent into the recents component's
 * graph through the Factory interface. Each request is delegated to the parent.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerRecentsComponent. It returns the application component's getContactRepository() as
 * ContactRepository and calls it again on every get().
 */
class ForwardingProvider implements Factory<ContactRepository> {
  private final ApplicationComponent module;

  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder componentBuilder;

  ForwardingProvider(DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // Stored at construction. A null builder field is not checked here and would fail on the first
    // get() call.
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public ContactRepository get() {
    ContactRepository provided = module.getContactRepository();
    // Any null from the parent is rejected with NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
