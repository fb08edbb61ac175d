/*
 * Injects three fields of a PrivacyFragment, brandProvider, privacyRepository and hostActivity,
 * each from its own provider. create is a static shortcut for the constructor, and injectMembers
 * asks every provider for a value on each call.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrivacyFragment_MembersInjector implements MembersInjector<PrivacyFragment> {
  private final Provider<BrandLogoProvider> privacyProvider;
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<Activity> activityProvider;

  public PrivacyFragment_MembersInjector(Provider<BrandLogoProvider> privacyProvider, Provider<AccountSettings> settingsProvider, Provider<Activity> activityProvider) {
    this.privacyProvider = privacyProvider;
    this.settingsProvider = settingsProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<PrivacyFragment> create(Provider<BrandLogoProvider> privacyProvider, Provider<AccountSettings> settingsProvider, Provider<Activity> activityProvider) {
    return new PrivacyFragment_MembersInjector(privacyProvider, settingsProvider, activityProvider);
  }

  @Override
  public void injectMembers(PrivacyFragment instance) {
    // A null fragment throws NullPointerException, so no provider is queried for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider field names do not match the target fields: privacyProvider supplies
    // brandProvider and settingsProvider supplies privacyRepository. Go by the types, not the
    // names, when changing either one.
    instance.brandProvider = this.privacyProvider.get();
    instance.privacyRepository = this.settingsProvider.get();
    instance.hostActivity = this.activityProvider.get();
  }
}
