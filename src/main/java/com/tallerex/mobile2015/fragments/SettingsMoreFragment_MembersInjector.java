package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.helper.AccountSettings;

import c.b_2;
import e.a.a_2;

/**
 * Sets the injectable fields of a SettingsMoreFragment from the two providers given at
 * construction.
 */
public final class SettingsMoreFragment_MembersInjector implements b_2<SettingsMoreFragment> {
  private final a_2<AccountSettings> settingsProvider;
  private final a_2<Activity> activityProvider;

  public SettingsMoreFragment_MembersInjector(a_2<AccountSettings> settingsProvider, a_2<Activity> activityProvider) {
    this.settingsProvider = settingsProvider;
    this.activityProvider = activityProvider;
  }

  public static b_2<SettingsMoreFragment> create(a_2<AccountSettings> settingsProvider, a_2<Activity> activityProvider) {
    return new SettingsMoreFragment_MembersInjector(settingsProvider, activityProvider);
  }

  /**
   * A null instance throws before any provider is asked; each call asks both providers again via
   * get().
   */
  @Override
  public void b(SettingsMoreFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsFactory = this.settingsProvider.get();
    instance.activity = this.activityProvider.get();
  }
}
