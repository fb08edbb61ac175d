/*
 * Injects a GroupsActivity from five providers that it holds from construction: the four also used
 * by the other activity injectors here, plus one for a DetailsPresenter. Each injectMembers call
 * queries every provider afresh, in a fixed order, and writes the results into the activity's
 * fields. Whether the values are shared across activities depends on each provider's binding, not
 * on this class.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.details.DetailsPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GroupsActivityMembersInjector implements MembersInjector<GroupsActivity> {
  private final Provider<BrandLogoProvider> brandLogoProvider;
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<SettingsStore> callManagerProvider;
  private final Provider<PresenceManager> presenceProvider;
  private final Provider<DetailsPresenter> presenter3Provider;

  public GroupsActivityMembersInjector(Provider<BrandLogoProvider> brandLogoProvider,
      Provider<AccountSettings> settingsProvider, Provider<SettingsStore> callManagerProvider,
      Provider<PresenceManager> presenceProvider, Provider<DetailsPresenter> presenter3Provider) {
    this.brandLogoProvider = brandLogoProvider;
    this.settingsProvider = settingsProvider;
    this.callManagerProvider = callManagerProvider;
    this.presenceProvider = presenceProvider;
    this.presenter3Provider = presenter3Provider;
  }

  /**
   * Only forwards its five providers to the constructor and returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<GroupsActivity> create(
      Provider<BrandLogoProvider> brandLogoProvider, Provider<AccountSettings> settingsProvider,
      Provider<SettingsStore> callManagerProvider, Provider<PresenceManager> presenceProvider,
      Provider<DetailsPresenter> presenter3Provider) {
    return new GroupsActivityMembersInjector(brandLogoProvider, settingsProvider, callManagerProvider, presenceProvider, presenter3Provider);
  }

  @Override
  public void injectMembers(GroupsActivity instance) {
    if (instance == null) {
      // Throws for null before any provider is read.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.brandLogoProvider.get();
    instance.settings = this.settingsProvider.get();
    instance.callManager = this.callManagerProvider.get();
    instance.presence = this.presenceProvider.get();
    // pushRegistry is filled from settingsProvider by a second get call, so it matches settings
    // only if that provider returns a shared object.
    instance.pushRegistry = this.settingsProvider.get();
    // presenter3 is set last, after the fields this injector has in common with the other activity
    // injectors.
    instance.presenter3 = this.presenter3Provider.get();
  }
}
