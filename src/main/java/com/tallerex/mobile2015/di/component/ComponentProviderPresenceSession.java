/*
 * Serves the application component's presence session to DaggerRecentsComponent, which builds this
 * adapter in initialize and hands it to the main activity's members injector.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ComponentProviderPresenceSession implements Factory<PresenceSession> {
  final DaggerRecentsComponent component;

  final DaggerRecentsComponent.RecentsBuilder builder;

  private final ApplicationComponent applicationComponent;

  ComponentProviderPresenceSession(
      DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // RecentsBuilder.build rejects a missing application component before the component exists, so
    // this read sees a non-null value.
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public PresenceSession get() {
    // No caching: each get() asks the application component again, and a null answer throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        applicationComponent.getPresenceSession(),
        "Cannot return null from a non-@Nullable component method");
  }
}
