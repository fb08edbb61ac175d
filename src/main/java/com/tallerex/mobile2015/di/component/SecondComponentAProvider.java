package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls getPresenceSession() anew with no caching. A null result becomes a
 * NullPointerException carrying the message below.
 */
class SecondComponentAProvider implements Factory<PresenceSession> {
  private final ApplicationComponent component;

  final ProfileComponent parentComponent;

  final ProfileComponent.Builder builder;

  SecondComponentAProvider(ProfileComponent parentComponent, ProfileComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.appDependencies;
  }

  @Override
  public PresenceSession get() {
    return Preconditions.checkNotNull(
        component.getPresenceSession(), "Cannot return null from a non-@Nullable component method");
  }
}
