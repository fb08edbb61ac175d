/*
 * Assigns the injectable fields of a FavoriteChooseActivity from four providers that it stores at
 * construction. Every call to injectMembers pulls fresh values from those providers, so repeated
 * injection may replace earlier objects, depending on each provider's binding. The static create
 * method is the usual way to obtain it.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FavoriteChooseActivityMembersInjector implements MembersInjector<FavoriteChooseActivity> {
  private final Provider<BrandLogoProvider> brandLogoProvider;
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<SettingsStore> callManagerProvider;
  private final Provider<PresenceManager> presenceProvider;

  public FavoriteChooseActivityMembersInjector(Provider<BrandLogoProvider> brandLogoProvider,
      Provider<AccountSettings> settingsProvider, Provider<SettingsStore> callManagerProvider,
      Provider<PresenceManager> presenceProvider) {
    this.brandLogoProvider = brandLogoProvider;
    this.settingsProvider = settingsProvider;
    this.callManagerProvider = callManagerProvider;
    this.presenceProvider = presenceProvider;
  }

  /**
   * Adds nothing beyond the constructor and exposes the result only as a MembersInjector.
   */
  public static MembersInjector<FavoriteChooseActivity> create(
      Provider<BrandLogoProvider> brandLogoProvider, Provider<AccountSettings> settingsProvider,
      Provider<SettingsStore> callManagerProvider, Provider<PresenceManager> presenceProvider) {
    return new FavoriteChooseActivityMembersInjector(brandLogoProvider, settingsProvider, callManagerProvider, presenceProvider);
  }

  @Override
  public void injectMembers(FavoriteChooseActivity instance) {
    // Rejects null before any provider is consulted, so a failed call leaves no provider touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.brandLogoProvider.get();
    instance.settings = this.settingsProvider.get();
    instance.callManager = this.callManagerProvider.get();
    instance.presence = this.presenceProvider.get();
    // Reads settingsProvider a second time for pushRegistry, so settings and pushRegistry match
    // only when that provider hands out one shared instance.
    instance.pushRegistry = this.settingsProvider.get();
  }
}
