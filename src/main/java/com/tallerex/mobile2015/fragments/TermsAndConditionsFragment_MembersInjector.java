package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.helper.AccountSettings;

import c.b_2;
import e.a.a_2;

/**
 * Injects TermsAndConditionsFragment: privacyProvider feeds themeManager and settingsProvider
 * feeds settings.
 */
public final class TermsAndConditionsFragment_MembersInjector implements b_2<TermsAndConditionsFragment> {
  private final a_2<BrandLogoProvider> privacyProvider;
  private final a_2<AccountSettings> settingsProvider;
  private final a_2<Activity> activityProvider;

  public TermsAndConditionsFragment_MembersInjector(a_2<BrandLogoProvider> privacyProvider, a_2<AccountSettings> settingsProvider, a_2<Activity> activityProvider) {
    this.privacyProvider = privacyProvider;
    this.settingsProvider = settingsProvider;
    this.activityProvider = activityProvider;
  }

  public static b_2<TermsAndConditionsFragment> create(a_2<BrandLogoProvider> privacyProvider, a_2<AccountSettings> settingsProvider, a_2<Activity> activityProvider) {
    return new TermsAndConditionsFragment_MembersInjector(privacyProvider, settingsProvider, activityProvider);
  }

  /**
   * A null instance throws before any get(). Assignment follows field order, so a failing provider
   * leaves the later fields unset.
   */
  @Override
  public void b(TermsAndConditionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.themeManager = this.privacyProvider.get();
    instance.settings = this.settingsProvider.get();
    instance.activity = this.activityProvider.get();
  }
}
