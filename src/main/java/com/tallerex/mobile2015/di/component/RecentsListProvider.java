/*
 * Exposes VoicemailService from the parent ApplicationComponent to the recents component as a
 * Factory. The constructor captures the parent, and get() delegates to it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.VoicemailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerRecentsComponent. It returns the application component's getVoicemailService() as
 * VoicemailService and queries it on each get().
 */
class RecentsListProvider implements Factory<VoicemailService> {
  private final ApplicationComponent module;

  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder componentBuilder;

  RecentsListProvider(DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // Not null-checked here, so a missing parent shows up as a NullPointerException on the first
    // get().
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public VoicemailService get() {
    VoicemailService provided = module.getVoicemailService();
    // Rejects a null return with a NullPointerException carrying this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
