/*
 * Fills the injectable fields of a DialpadActivity from four providers that it holds from
 * construction. Each injectMembers call asks every provider again, so whether the activity gets
 * new or shared objects depends on how each provider is bound. Callers build the injector once
 * through create and then pass each activity instance to injectMembers.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DialpadActivityMembersInjector implements MembersInjector<DialpadActivity> {
  private final Provider<BrandLogoProvider> brandLogoProvider;
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<SettingsStore> callManagerProvider;
  private final Provider<PresenceManager> presenceProvider;

  public DialpadActivityMembersInjector(Provider<BrandLogoProvider> brandLogoProvider,
      Provider<AccountSettings> settingsProvider, Provider<SettingsStore> callManagerProvider,
      Provider<PresenceManager> presenceProvider) {
    this.brandLogoProvider = brandLogoProvider;
    this.settingsProvider = settingsProvider;
    this.callManagerProvider = callManagerProvider;
    this.presenceProvider = presenceProvider;
  }

  /**
   * Only forwards to the constructor and returns the injector as the MembersInjector interface
   * type.
   */
  public static MembersInjector<DialpadActivity> create(Provider<BrandLogoProvider> brandLogoProvider,
      Provider<AccountSettings> settingsProvider, Provider<SettingsStore> callManagerProvider,
      Provider<PresenceManager> presenceProvider) {
    return new DialpadActivityMembersInjector(brandLogoProvider, settingsProvider, callManagerProvider, presenceProvider);
  }

  @Override
  public void injectMembers(DialpadActivity instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.brandLogoProvider.get();
    instance.settings = this.settingsProvider.get();
    instance.callManager = this.callManagerProvider.get();
    instance.presence = this.presenceProvider.get();
    // pushRegistry gets its value from settingsProvider through a second get call, so it holds the
    // same object as settings only if that provider returns a shared instance.
    instance.pushRegistry = this.settingsProvider.get();
  }
}
