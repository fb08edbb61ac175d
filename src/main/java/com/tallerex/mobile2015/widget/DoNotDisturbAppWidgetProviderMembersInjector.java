package com.tallerex.mobile2015.widget;

import com.tallerex.mobile2015.helper.AccountSettings;

/**
 * Fills the settings field of DoNotDisturbAppWidgetProvider from the provider given at
 * construction.
 */
public final class DoNotDisturbAppWidgetProviderMembersInjector implements c.b_2<DoNotDisturbAppWidgetProvider> {
  private final e.a.a_2<AccountSettings> provider;

  public DoNotDisturbAppWidgetProviderMembersInjector(e.a.a_2<AccountSettings> provider) {
    this.provider = provider;
  }

  public static c.b_2<DoNotDisturbAppWidgetProvider> create(
      e.a.a_2<AccountSettings> provider) {
    return new DoNotDisturbAppWidgetProviderMembersInjector(provider);
  }

  @Override
  public void b(DoNotDisturbAppWidgetProvider instance) {
    // Fails before provider.get() is called, so a null instance never triggers a lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = provider.get();
  }
}
