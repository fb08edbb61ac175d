/*
 * Turns an ApplicationComponent accessor into a Factory, which Dagger's generated injectors accept
 * as a Provider. The parent component is looked up through the builder once, in the constructor,
 * and each get() then delegates to it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerRecentsComponent. It returns the application component's getPresenceManager() as
 * PresenceManager and fetches it on every get().
 */
class CallStateProvider implements Factory<PresenceManager> {
  private final ApplicationComponent module;

  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder componentBuilder;

  CallStateProvider(DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // The reference is captured here, and a null builder field is not caught at this point. It
    // surfaces as a NullPointerException on the first get().
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public PresenceManager get() {
    PresenceManager provided = module.getPresenceManager();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
