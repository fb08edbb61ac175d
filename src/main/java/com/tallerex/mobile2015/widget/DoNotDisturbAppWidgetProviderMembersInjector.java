/*
 * Injects the single AccountSettings dependency into a DoNotDisturbAppWidgetProvider's settings
 * field, reading the provider each time injectMembers runs. create is a static factory for the
 * same object.
 */
package com.tallerex.mobile2015.widget;

import com.tallerex.mobile2015.helper.AccountSettings;

public final class DoNotDisturbAppWidgetProviderMembersInjector implements dagger.MembersInjector<DoNotDisturbAppWidgetProvider> {
  private final javax.inject.Provider<AccountSettings> provider;

  public DoNotDisturbAppWidgetProviderMembersInjector(javax.inject.Provider<AccountSettings> provider) {
    this.provider = provider;
  }

  public static dagger.MembersInjector<DoNotDisturbAppWidgetProvider> create(
      javax.inject.Provider<AccountSettings> provider) {
    return new DoNotDisturbAppWidgetProviderMembersInjector(provider);
  }

  @Override
  public void injectMembers(DoNotDisturbAppWidgetProvider instance) {
    // Null is rejected before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = provider.get();
  }
}
