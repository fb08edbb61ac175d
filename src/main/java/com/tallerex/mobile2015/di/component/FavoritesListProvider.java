/*
 * Wraps the parent ApplicationComponent's VoicemailService accessor as a Factory for
 * DaggerContactDetailsComponent, so injector factories can take it as a Provider.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.VoicemailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerContactDetailsComponent. It returns the application component's getVoicemailService()
 * as VoicemailService on every get().
 */
class FavoritesListProvider implements Factory<VoicemailService> {
  private final ApplicationComponent module;

  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder componentBuilder;

  FavoritesListProvider(DaggerContactDetailsComponent component, DaggerContactDetailsComponent.ContactDetailsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // Taken once from the builder, so later changes to the builder's applicationComponent do not
    // reach this factory.
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public VoicemailService get() {
    VoicemailService provided = module.getVoicemailService();
    // A null result becomes a NullPointerException here rather than an injected null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
