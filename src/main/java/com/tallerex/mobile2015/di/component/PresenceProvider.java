package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for PrivacyComponent. It returns getAccountSettings() as AccountSettings, and both the
 * privacy activity and fragment injectors use it.
 */
class PresenceProvider implements Factory<AccountSettings> {
  private final ApplicationComponent module;

  final PrivacyComponent component;
  final PrivacyComponent.Builder componentBuilder;

  PresenceProvider(PrivacyComponent component, PrivacyComponent.Builder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    this.module = componentBuilder.appModule;
  }

  @Override
  public AccountSettings get() {
    AccountSettings provided = module.getAccountSettings();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
