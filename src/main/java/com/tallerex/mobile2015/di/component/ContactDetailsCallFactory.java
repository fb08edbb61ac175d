/*
 * Supplies the ApplicationComponent's SettingsStore to the contact details graph; the constructor
 * reads applicationComponent from the ContactDetailsBuilder, and get() fetches the store from it
 * on every call.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ContactDetailsCallFactory implements Factory<SettingsStore> {
  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder builder;

  private final ApplicationComponent module;

  ContactDetailsCallFactory(
      DaggerContactDetailsComponent component,
      DaggerContactDetailsComponent.ContactDetailsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Taken once here, so applicationComponent must be set on the builder first; a null left here
    // makes every get() throw NullPointerException.
    this.module = this.builder.applicationComponent;
  }

  @Override
  public SettingsStore get() {
    SettingsStore settingsStore = module.getSettingsStore();
    // A null from getSettingsStore throws NullPointerException instead of being injected.
    Preconditions.checkNotNull(settingsStore, "Cannot return null from a non-@Nullable component method");
    return settingsStore;
  }
}
