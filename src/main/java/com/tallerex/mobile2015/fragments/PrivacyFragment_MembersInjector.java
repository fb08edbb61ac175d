package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.helper.AccountSettings;

import c.b_2;
import e.a.a_2;

/**
 * Fills PrivacyFragment's three fields: privacyProvider feeds brandProvider and settingsProvider
 * feeds privacyRepository.
 */
public final class PrivacyFragment_MembersInjector implements b_2<PrivacyFragment> {
  private final a_2<BrandLogoProvider> privacyProvider;
  private final a_2<AccountSettings> settingsProvider;
  private final a_2<Activity> activityProvider;

  public PrivacyFragment_MembersInjector(a_2<BrandLogoProvider> privacyProvider, a_2<AccountSettings> settingsProvider, a_2<Activity> activityProvider) {
    this.privacyProvider = privacyProvider;
    this.settingsProvider = settingsProvider;
    this.activityProvider = activityProvider;
  }

  public static b_2<PrivacyFragment> create(a_2<BrandLogoProvider> privacyProvider, a_2<AccountSettings> settingsProvider, a_2<Activity> activityProvider) {
    return new PrivacyFragment_MembersInjector(privacyProvider, settingsProvider, activityProvider);
  }

  /**
   * Throws on null before touching any provider. Fields are set in order, so a throwing get()
   * leaves later fields unset.
   */
  @Override
  public void b(PrivacyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.brandProvider = this.privacyProvider.get();
    instance.privacyRepository = this.settingsProvider.get();
    instance.hostActivity = this.activityProvider.get();
  }
}
