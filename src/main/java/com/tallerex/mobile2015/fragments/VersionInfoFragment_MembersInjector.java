/*
 * Sets presenter and activity on a VersionInfoFragment. The presenter field gets a
 * BrandLogoProvider from privacyProvider, and activity comes from an Activity provider. create
 * gives the same injector as the constructor.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VersionInfoFragment_MembersInjector implements MembersInjector<VersionInfoFragment> {
  private final Provider<BrandLogoProvider> privacyProvider;
  private final Provider<Activity> activityProvider;

  public VersionInfoFragment_MembersInjector(Provider<BrandLogoProvider> privacyProvider, Provider<Activity> activityProvider) {
    this.privacyProvider = privacyProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<VersionInfoFragment> create(Provider<BrandLogoProvider> privacyProvider, Provider<Activity> activityProvider) {
    return new VersionInfoFragment_MembersInjector(privacyProvider, activityProvider);
  }

  @Override
  public void injectMembers(VersionInfoFragment instance) {
    // A null fragment throws NullPointerException before any provider is read. Otherwise presenter
    // is set before activity, each from a new get call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.privacyProvider.get();
    instance.activity = this.activityProvider.get();
  }
}
