/*
 * Sets settingsFactory and activity on a SettingsMoreFragment from an AccountSettings provider and
 * an Activity provider; create builds the same injector as the constructor.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsMoreFragment_MembersInjector implements MembersInjector<SettingsMoreFragment> {
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<Activity> activityProvider;

  public SettingsMoreFragment_MembersInjector(Provider<AccountSettings> settingsProvider, Provider<Activity> activityProvider) {
    this.settingsProvider = settingsProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<SettingsMoreFragment> create(Provider<AccountSettings> settingsProvider, Provider<Activity> activityProvider) {
    return new SettingsMoreFragment_MembersInjector(settingsProvider, activityProvider);
  }

  @Override
  public void injectMembers(SettingsMoreFragment instance) {
    // A null fragment throws NullPointerException before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The AccountSettings value is stored in a field named settingsFactory. Settings are injected
    // before activity, and each call asks both providers again.
    instance.settingsFactory = this.settingsProvider.get();
    instance.activity = this.activityProvider.get();
  }
}
