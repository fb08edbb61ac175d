/*
 * Supplies the PresenceSession owned by the ApplicationComponent to the JobServicesComponent graph
 * as a Dagger Factory; the constructor takes that component from the builder, and get() forwards
 * to it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppAccountFactory implements Factory<PresenceSession> {
  final JobServicesComponent component;
  final JobServicesComponent.Builder builder;

  private final ApplicationComponent module;

  AppAccountFactory(JobServicesComponent component, JobServicesComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once here, so the builder's module must be set first; otherwise every get() throws
    // NullPointerException.
    this.module = this.builder.module;
  }

  @Override
  public PresenceSession get() {
    // A null from getPresenceSession throws NullPointerException instead of being returned.
    PresenceSession presenceSession = module.getPresenceSession();
    Preconditions.checkNotNull(presenceSession, "Cannot return null from a non-@Nullable component method");
    return presenceSession;
  }
}
