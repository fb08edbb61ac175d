package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Not scoped: every get() asks the application component again through getPresenceManager(). A null
 * result throws NullPointerException rather than passing through.
 */
class SecondComponentFProvider implements Factory<PresenceManager> {
  private final ApplicationComponent component;

  final ProfileComponent parentComponent;

  final ProfileComponent.Builder builder;

  SecondComponentFProvider(ProfileComponent parentComponent, ProfileComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.appDependencies;
  }

  @Override
  public PresenceManager get() {
    return Preconditions.checkNotNull(
        component.getPresenceManager(), "Cannot return null from a non-@Nullable component method");
  }
}
