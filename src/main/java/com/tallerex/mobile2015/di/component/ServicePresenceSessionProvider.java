/*
 * A Dagger factory that gives the service component the presence session held by the application
 * component it depends on.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ServicePresenceSessionProvider implements Factory<PresenceSession> {
  final ServiceComponent component;
  final ServiceComponent.Builder builder;
  private final ApplicationComponent source;

  ServicePresenceSessionProvider(ServiceComponent component, ServiceComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // The parent component is read from the builder once, at construction; later changes to
    // builder.dependencies are not seen.
    this.source = builder.dependencies;
  }

  @Override
  public PresenceSession get() {
    PresenceSession presenceSession = source.getPresenceSession();
    // A null from the parent throws a NullPointerException right away, because this binding is not
    // marked @Nullable.
    Preconditions.checkNotNull(presenceSession, "Cannot return null from a non-@Nullable component method");
    return presenceSession;
  }
}
