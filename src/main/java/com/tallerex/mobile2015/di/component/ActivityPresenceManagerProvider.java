/*
 * Bridges the PresenceManager from the ApplicationComponent into the ActivityComponent. The
 * constructor captures the builder's dependencies, and get forwards to getPresenceManager.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ActivityPresenceManagerProvider implements Factory<com.tallerex.mobile2015.repository.PresenceManager> {
  final ActivityComponent component;

  final ActivityComponent.Builder builder;

  private final ApplicationComponent source;

  ActivityPresenceManagerProvider(ActivityComponent component, ActivityComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.repository.PresenceManager get() {
    com.tallerex.mobile2015.repository.PresenceManager provider = source.getPresenceManager();
    // Null is rejected here with NullPointerException, so consumers receive a non-null
    // PresenceManager.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
