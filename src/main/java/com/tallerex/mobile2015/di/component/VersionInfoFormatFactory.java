/*
 * Supplies the ApplicationComponent's PresenceManager to VersionInfoComponent, where it serves as
 * formatProvider for the activity injector; the component is read from componentModule at
 * construction.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class VersionInfoFormatFactory implements Factory<PresenceManager> {
  final VersionInfoComponent component;
  final VersionInfoComponent.Builder builder;

  private final ApplicationComponent module;

  VersionInfoFormatFactory(VersionInfoComponent component, VersionInfoComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.module = this.builder.componentModule;
  }

  @Override
  public PresenceManager get() {
    PresenceManager presenceManager = module.getPresenceManager();
    // Null throws NullPointerException with this message, so the activity never receives a null
    // manager.
    Preconditions.checkNotNull(presenceManager, "Cannot return null from a non-@Nullable component method");
    return presenceManager;
  }
}
