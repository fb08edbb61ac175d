/*
 * Turns the application component's account settings accessor into a Dagger Factory for the
 * dialpad component.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ComponentProviderAccountSettings implements Factory<AccountSettings> {
  final DaggerDialpadComponent component;

  final DaggerDialpadComponent.Builder builder;

  private final ApplicationComponent applicationComponent;

  ComponentProviderAccountSettings(
      DaggerDialpadComponent component, DaggerDialpadComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once here, so the dialpad builder's app component must be set before this adapter
    // is built.
    this.applicationComponent = builder.appComponent;
  }

  @Override
  public AccountSettings get() {
    // Calls the accessor on every get() without caching; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        applicationComponent.getAccountSettings(),
        "Cannot return null from a non-@Nullable component method");
  }
}
