/*
 * Adapts PresenceManager from the parent ApplicationComponent into a Factory inside
 * PrivacyComponent's graph.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for PrivacyComponent. It returns getPresenceManager() as PresenceManager, and only the
 * privacy activity injector uses it.
 */
class ConferenceStateProvider implements Factory<PresenceManager> {
  private final ApplicationComponent module;

  final PrivacyComponent component;
  final PrivacyComponent.Builder componentBuilder;

  ConferenceStateProvider(PrivacyComponent component, PrivacyComponent.Builder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // PrivacyComponent.build() rejects a null appModule before initialize() constructs this
    // object. When it is built that way, module is always non-null here.
    this.module = componentBuilder.appModule;
  }

  @Override
  public PresenceManager get() {
    PresenceManager provided = module.getPresenceManager();
    // A null from the parent becomes a NullPointerException carrying this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
