/*
 * Injects a ProfileActivity from five providers that it holds from construction: the four shared
 * with the other activity injectors, plus a ProfileImageController provider for the navigator
 * field. Every injectMembers call re-queries all providers in a fixed order, so whether objects
 * are created or reused depends on each provider's binding. The static create method is how
 * callers normally build it.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.profile.ProfileImageController;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileActivityMembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<BrandLogoProvider> brandLogoProvider;
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<SettingsStore> callManagerProvider;
  private final Provider<PresenceManager> presenceProvider;
  private final Provider<ProfileImageController> navigatorProvider;

  public ProfileActivityMembersInjector(Provider<BrandLogoProvider> brandLogoProvider,
      Provider<AccountSettings> settingsProvider, Provider<SettingsStore> callManagerProvider,
      Provider<PresenceManager> presenceProvider, Provider<ProfileImageController> navigatorProvider) {
    this.brandLogoProvider = brandLogoProvider;
    this.settingsProvider = settingsProvider;
    this.callManagerProvider = callManagerProvider;
    this.presenceProvider = presenceProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Passes all five providers to the constructor and exposes the result only through the
   * MembersInjector interface.
   */
  public static MembersInjector<ProfileActivity> create(
      Provider<BrandLogoProvider> brandLogoProvider, Provider<AccountSettings> settingsProvider,
      Provider<SettingsStore> callManagerProvider, Provider<PresenceManager> presenceProvider,
      Provider<ProfileImageController> navigatorProvider) {
    return new ProfileActivityMembersInjector(brandLogoProvider, settingsProvider, callManagerProvider, presenceProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      // Null fails here, so no provider is consulted for a missing target.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.brandLogoProvider.get();
    instance.settings = this.settingsProvider.get();
    instance.callManager = this.callManagerProvider.get();
    instance.presence = this.presenceProvider.get();
    // pushRegistry comes from a second settingsProvider get, so it equals settings only when that
    // provider supplies a single shared instance.
    instance.pushRegistry = this.settingsProvider.get();
    // The navigator field, typed by the activity, receives the ProfileImageController supplied by
    // navigatorProvider.
    instance.navigator = this.navigatorProvider.get();
  }
}
