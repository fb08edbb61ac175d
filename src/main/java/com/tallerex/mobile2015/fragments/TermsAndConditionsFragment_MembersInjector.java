/*
 * Injects themeManager, settings and activity into a TermsAndConditionsFragment from a
 * BrandLogoProvider provider, an AccountSettings provider and an Activity provider. create is the
 * static form of the constructor, and injectMembers reads all three providers on every call.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TermsAndConditionsFragment_MembersInjector implements MembersInjector<TermsAndConditionsFragment> {
  private final Provider<BrandLogoProvider> privacyProvider;
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<Activity> activityProvider;

  public TermsAndConditionsFragment_MembersInjector(Provider<BrandLogoProvider> privacyProvider, Provider<AccountSettings> settingsProvider, Provider<Activity> activityProvider) {
    this.privacyProvider = privacyProvider;
    this.settingsProvider = settingsProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<TermsAndConditionsFragment> create(Provider<BrandLogoProvider> privacyProvider, Provider<AccountSettings> settingsProvider, Provider<Activity> activityProvider) {
    return new TermsAndConditionsFragment_MembersInjector(privacyProvider, settingsProvider, activityProvider);
  }

  @Override
  public void injectMembers(TermsAndConditionsFragment instance) {
    // A null fragment throws NullPointerException and no provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The names do not line up: privacyProvider yields a BrandLogoProvider that is stored in
    // themeManager, so match by type when editing. The three assignments run in order, and a get
    // that throws leaves the later fields as they were.
    instance.themeManager = this.privacyProvider.get();
    instance.settings = this.settingsProvider.get();
    instance.activity = this.activityProvider.get();
  }
}
