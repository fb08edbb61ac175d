/*
 * Fills a ProfileStatusActivity's injectable fields from four providers that it stores when
 * constructed. Each injectMembers call fetches from every provider again and assigns the values in
 * a fixed order, so the objects are new or shared according to how each provider is bound. Callers
 * usually obtain it with create and apply it once per activity.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileStatusActivityMembersInjector implements MembersInjector<ProfileStatusActivity> {
  private final Provider<BrandLogoProvider> brandLogoProvider;
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<SettingsStore> callManagerProvider;
  private final Provider<PresenceManager> presenceProvider;

  public ProfileStatusActivityMembersInjector(Provider<BrandLogoProvider> brandLogoProvider,
      Provider<AccountSettings> settingsProvider, Provider<SettingsStore> callManagerProvider,
      Provider<PresenceManager> presenceProvider) {
    this.brandLogoProvider = brandLogoProvider;
    this.settingsProvider = settingsProvider;
    this.callManagerProvider = callManagerProvider;
    this.presenceProvider = presenceProvider;
  }

  /**
   * Thin factory over the constructor that returns the MembersInjector interface type.
   */
  public static MembersInjector<ProfileStatusActivity> create(
      Provider<BrandLogoProvider> brandLogoProvider, Provider<AccountSettings> settingsProvider,
      Provider<SettingsStore> callManagerProvider, Provider<PresenceManager> presenceProvider) {
    return new ProfileStatusActivityMembersInjector(brandLogoProvider, settingsProvider, callManagerProvider, presenceProvider);
  }

  @Override
  public void injectMembers(ProfileStatusActivity instance) {
    if (instance == null) {
      // Guards against null before any provider lookup runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.brandLogoProvider.get();
    instance.settings = this.settingsProvider.get();
    instance.callManager = this.callManagerProvider.get();
    instance.presence = this.presenceProvider.get();
    // A second call to settingsProvider supplies pushRegistry, so it is the object held by
    // settings only if that provider is shared-scoped.
    instance.pushRegistry = this.settingsProvider.get();
  }
}
