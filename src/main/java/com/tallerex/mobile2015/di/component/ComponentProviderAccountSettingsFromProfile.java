/*
 * Turns the application component's account settings accessor into a Dagger Factory for the
 * profile component.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ComponentProviderAccountSettingsFromProfile implements Factory<AccountSettings> {
  final ProfileComponent component;

  final ProfileComponent.Builder builder;

  private final ApplicationComponent applicationComponent;

  ComponentProviderAccountSettingsFromProfile(
      ProfileComponent component, ProfileComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once from the profile builder, so its appDependencies must already be set when this
    // adapter is constructed.
    this.applicationComponent = builder.appDependencies;
  }

  @Override
  public AccountSettings get() {
    // Each get() repeats the accessor call with no caching; a null result becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        applicationComponent.getAccountSettings(),
        "Cannot return null from a non-@Nullable component method");
  }
}
