/*
 * Exposes the parent component's SettingsStore through the Factory interface, so code that expects
 * a Provider can consume it. The constructor copies the parent reference out of the builder, and
 * get() delegates to it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerRecentsComponent. It returns the application component's getSettingsStore() as
 * SettingsStore and asks again on each get().
 */
class ChatHistoryProvider implements Factory<SettingsStore> {
  private final ApplicationComponent module;

  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder componentBuilder;

  ChatHistoryProvider(DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public SettingsStore get() {
    SettingsStore provided = module.getSettingsStore();
    // A null from the parent throws NullPointerException here instead of being injected.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
