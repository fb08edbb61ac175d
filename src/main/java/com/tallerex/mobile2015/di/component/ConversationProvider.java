/*
 * Bridges the parent component's SettingsStore into PrivacyComponent as a Factory whose get()
 * delegates and refuses null.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for PrivacyComponent. It returns getSettingsStore() as SettingsStore, and only the privacy
 * activity injector uses it.
 */
class ConversationProvider implements Factory<SettingsStore> {
  private final ApplicationComponent module;

  final PrivacyComponent component;
  final PrivacyComponent.Builder componentBuilder;

  ConversationProvider(PrivacyComponent component, PrivacyComponent.Builder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // This is read in the constructor, so the builder's appModule must already be set.
    // PrivacyComponent.build() checks this before initialize() runs.
    this.module = componentBuilder.appModule;
  }

  @Override
  public SettingsStore get() {
    SettingsStore provided = module.getSettingsStore();
    // A null from the parent throws NullPointerException here.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
