package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import c.b_2;
import e.a.a_2;

/**
 * privacyProvider supplies a BrandLogoProvider that lands in the field named presenter.
 */
public final class VersionInfoFragment_MembersInjector implements b_2<VersionInfoFragment> {
  private final a_2<BrandLogoProvider> privacyProvider;
  private final a_2<Activity> activityProvider;

  public VersionInfoFragment_MembersInjector(a_2<BrandLogoProvider> privacyProvider, a_2<Activity> activityProvider) {
    this.privacyProvider = privacyProvider;
    this.activityProvider = activityProvider;
  }

  public static b_2<VersionInfoFragment> create(a_2<BrandLogoProvider> privacyProvider, a_2<Activity> activityProvider) {
    return new VersionInfoFragment_MembersInjector(privacyProvider, activityProvider);
  }

  /**
   * Null throws before either provider is called; presenter is set before activity.
   */
  @Override
  public void b(VersionInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.privacyProvider.get();
    instance.activity = this.activityProvider.get();
  }
}
