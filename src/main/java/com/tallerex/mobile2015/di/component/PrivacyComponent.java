/*
 * Wires the privacy activity and the privacy fragment. initialize() creates four adapters that
 * read the builder's appModule and feeds them to the activity's members injector. It reuses two of
 * them, plus an Activity from ActivityModule, for the fragment's injector. The Builder needs both
 * modules before build() constructs anything.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;

import com.tallerex.mobile2015.activities.PrivacyActivity;
import com.tallerex.mobile2015.activities.PrivacyActivityMembersInjector;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.fragments.PrivacyFragment;
import com.tallerex.mobile2015.fragments.PrivacyFragment_MembersInjector;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyComponent implements PrivacyInjector {
  /**
   * Holds BrandLogoProvider, and both injectors take this one instance.
   */
  private Provider<BrandLogoProvider> repositoryProvider;

  /**
   * Holds AccountSettings and, like the field above, is shared by both injectors.
   */
  private Provider<AccountSettings> userProfileProvider;

  /**
   * Used only by the activity injector, as is the next field.
   */
  private Provider<SettingsStore> settingsProvider;

  private Provider<PresenceManager> conferenceProvider;

  private MembersInjector<PrivacyActivity> privacyActivityInjector;

  /**
   * Memoized Activity source, used only by the fragment injector.
   */
  private Provider<Activity> activityContextProvider;

  private MembersInjector<PrivacyFragment> privacyFragmentInjector;

  public static Builder builder() {
    return new Builder();
  }

  private PrivacyComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * The four adapters copy builder.appModule in their constructors, which is why build() refuses
   * to run while it is null.
   */
  private void initialize(final Builder builder) {  
    this.repositoryProvider = new UserProfileProvider(this, builder);
    this.userProfileProvider = new PresenceProvider(this, builder);
    this.settingsProvider = new ConversationProvider(this, builder);
    this.conferenceProvider = new ConferenceStateProvider(this, builder);
    this.privacyActivityInjector =
        PrivacyActivityMembersInjector.create(repositoryProvider, userProfileProvider, settingsProvider, conferenceProvider);
    // DoubleCheck keeps the first Activity that ActivityProvider returns, so every fragment
    // injected through one component gets that same instance.
    this.activityContextProvider = dagger.internal.DoubleCheck.provider(ActivityProvider.create(builder.activityModule));
    this.privacyFragmentInjector =
        PrivacyFragment_MembersInjector.create(repositoryProvider, userProfileProvider, activityContextProvider);
  }

  @Override
  public void injectPrivacyActivity(PrivacyActivity privacyActivity) {
    privacyActivityInjector.injectMembers(privacyActivity);
  }

  @Override
  public void injectPrivacyFragment(PrivacyFragment privacyFragment) {
    privacyFragmentInjector.injectMembers(privacyFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
  
    ApplicationComponent appModule;
  
    private Builder() {
      
    }
  
    /**
     * Both checks run before any provider is created, so a half-built component never exists.
     */
    public PrivacyInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new PrivacyComponent(this);
    }
  
    /**
     * The setters can be called in either order. Each rejects null with NullPointerException and
     * returns this builder for chaining.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    public Builder setAppModule(ApplicationComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
