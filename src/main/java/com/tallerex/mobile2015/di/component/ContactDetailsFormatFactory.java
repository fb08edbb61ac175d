/*
 * Hands the ApplicationComponent's PresenceManager to the contact details graph; the builder's
 * applicationComponent is captured when constructed and queried in get().
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ContactDetailsFormatFactory implements Factory<PresenceManager> {
  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder builder;

  private final ApplicationComponent module;

  ContactDetailsFormatFactory(
      DaggerContactDetailsComponent component,
      DaggerContactDetailsComponent.ContactDetailsBuilder builder) {
    this.component = component;
    this.builder = builder;
    this.module = this.builder.applicationComponent;
  }

  @Override
  public PresenceManager get() {
    // Fetched anew on every call; this factory does no caching.
    PresenceManager presenceManager = module.getPresenceManager();
    // A null manager throws NullPointerException with this message rather than being injected.
    Preconditions.checkNotNull(presenceManager, "Cannot return null from a non-@Nullable component method");
    return presenceManager;
  }
}
