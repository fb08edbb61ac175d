/*
 * Builds the injectors for VersionInfoActivity and VersionInfoFragment. A Builder collects an
 * ActivityModule and an ApplicationComponent, build() rejects either one if it is missing, and the
 * private constructor runs initialize once. There the four providers are created first and passed
 * to the activity injector; then a cached Activity provider is combined with userProvider for the
 * fragment injector. The two inject methods forward to those prebuilt injectors, so one component
 * can serve any number of targets.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;

import com.tallerex.mobile2015.activities.VersionInfoActivity;
import com.tallerex.mobile2015.activities.VersionInfoActivityMembersInjector;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.fragments.VersionInfoFragment;
import com.tallerex.mobile2015.fragments.VersionInfoFragment_MembersInjector;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VersionInfoComponent implements VersionInfoInjector {
  private Provider<BrandLogoProvider> userProvider;

  private Provider<AccountSettings> settingsProvider;

  private Provider<SettingsStore> channelProvider;

  private Provider<PresenceManager> formatProvider;

  private MembersInjector<VersionInfoActivity> activityInjector;

  private Provider<Activity> contextProvider;

  private MembersInjector<VersionInfoFragment> fragmentInjector;

  public static Builder builder() {
    return new Builder();
  }

  private VersionInfoComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {

    this.userProvider = new PresenterProvider(this, builder);
    this.settingsProvider = new ServiceProvider(this, builder);
    this.channelProvider = new VersionInfoChannelFactory(this, builder);
    this.formatProvider = new VersionInfoFormatFactory(this, builder);
    // Must come after the four provider assignments above, since create receives their current
    // values and would otherwise get null.
    this.activityInjector =
        VersionInfoActivityMembersInjector.create(
            userProvider, settingsProvider, channelProvider, formatProvider);
    // DoubleCheck memoizes the first Activity built from the module, so every fragment injected by
    // this component gets the same instance.
    this.contextProvider =
        DoubleCheck.provider(ActivityProvider.create(builder.appModule));
    // Needs both userProvider and contextProvider assigned above, so it comes last.
    this.fragmentInjector =
        VersionInfoFragment_MembersInjector.create(userProvider, contextProvider);
  }

  @Override
  public void injectVersionInfoActivity(VersionInfoActivity activity) {
    activityInjector.injectMembers(activity);
  }

  @Override
  public void injectVersionInfoFragment(VersionInfoFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule appModule;

    /**
     * Package-private so the factories in this package can read it in their constructors.
     */
    ApplicationComponent componentModule;

    private Builder() {}

    public VersionInfoInjector build() {
      // Checked in this order, so when both are missing the ActivityModule message is the one
      // thrown.
      if (appModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (componentModule == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new VersionInfoComponent(this);
    }

    public Builder setAppModule(ActivityModule appModule) {
      // A null argument throws NullPointerException here, so build() fails only when a setter was
      // never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setComponentModule(ApplicationComponent componentModule) {
      this.componentModule = Preconditions.checkNotNull(componentModule);
      return this;
    }
  }
}
