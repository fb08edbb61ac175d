/*
 * Builds the dialpad screen's graph on top of an application component and uses it to fill a
 * DialpadActivity and a DialpadFragment. The builder requires both an ActivityModule and an
 * ApplicationComponent. Application-level bindings come through small provider objects that
 * receive this component and the builder. The adapter, the activity and the contact search are
 * cached once per dialpad component, while the presenter provider is not cached.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;

import com.tallerex.mobile2015.activities.DialpadActivity;
import com.tallerex.mobile2015.activities.DialpadActivityMembersInjector;
import com.tallerex.mobile2015.adapters.DialPadMoreContactsAdapter;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.di.factory2.DialPadMoreContactsAdapterFactory;
import com.tallerex.mobile2015.di.factory2.ServiceFactory;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactSearch;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.fragments.DialpadFragment;
import com.tallerex.mobile2015.fragments.DialpadFragmentMembersInjector;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.dialpad.DialpadPresenter;
import com.tallerex.mobile2015.dialpad.DialpadPresenterFactory;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDialpadComponent implements DialpadInjector {
  private Provider<BrandLogoProvider> brandLogoProvider;

  private Provider<AccountSettings> accountSettingsProvider;

  private Provider<SettingsStore> settingsStoreProvider;

  private Provider<PresenceManager> presenceManagerProvider;

  private MembersInjector<DialpadActivity> dialpadActivityInjector;

  private Provider<DialPadMoreContactsAdapter> dialPadMoreContactsAdapter;

  private Provider<Activity> activity;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ContactRepository> contactRepositoryProvider;

  private Provider<ContactSearch> contactSearchProvider;

  private Provider<ConnectionMonitor> connectionMonitorProvider;

  private Provider<SipService> sipServiceProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<DialpadPresenter> dialpadPresenterProvider;

  private MembersInjector<DialpadFragment> dialpadFragmentInjector;

  private DaggerDialpadComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // These provider objects receive the builder, which carries the application component that
    // build() requires. They are created before the injectors that take them.
    this.brandLogoProvider = new ComponentProviderBrandLogo(this, builder);
    this.accountSettingsProvider = new ComponentProviderAccountSettings(this, builder);
    this.settingsStoreProvider = new FirstComponentCProvider(this, builder);
    this.presenceManagerProvider = new FirstComponentFProvider(this, builder);
    // Takes the four providers assigned just above.
    this.dialpadActivityInjector =
        DialpadActivityMembersInjector.create(
            brandLogoProvider, accountSettingsProvider, settingsStoreProvider, presenceManagerProvider);
    // Cached per component, so every fragment injected by one component gets the same adapter.
    this.dialPadMoreContactsAdapter =
        DoubleCheck.provider(DialPadMoreContactsAdapterFactory.create(
            builder.activityModule, accountSettingsProvider));
    // Cached Activity from the activity module, passed to the presenter factory.
    this.activity = DoubleCheck.provider(ActivityProvider.create(builder.activityModule));
    this.schedulerProvider = new FirstComponentRProvider(this, builder);
    this.contactRepositoryProvider = new FirstComponentEProvider(this, builder);
    // Needs the scheduler and contact repository providers assigned just above. Caching it lets
    // every presenter made by this component share one ContactSearch.
    this.contactSearchProvider = DoubleCheck.provider(ServiceFactory.create(
        builder.activityModule, schedulerProvider, contactRepositoryProvider,
        accountSettingsProvider));
    this.connectionMonitorProvider = new FirstComponentHProvider(this, builder);
    this.sipServiceProvider = new FirstComponentJProvider(this, builder);
    this.eventBusProvider = new FirstComponentDProvider(this, builder);
    // Not cached, so each get() goes back to the factory with these six providers, and each
    // fragment injection may receive a new presenter.
    this.dialpadPresenterProvider = DialpadPresenterFactory.create(activity,
        contactSearchProvider, accountSettingsProvider, connectionMonitorProvider,
        sipServiceProvider, eventBusProvider);
    this.dialpadFragmentInjector =
        DialpadFragmentMembersInjector.create(dialPadMoreContactsAdapter, dialpadPresenterProvider);
  }

  @Override
  public void inject(DialpadActivity dialpadActivity) {
    dialpadActivityInjector.injectMembers(dialpadActivity);
  }

  @Override
  public void inject(DialpadFragment fragment) {
    dialpadFragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    // read by the application component providers in this package
    ApplicationComponent appComponent;

    private Builder() {  
    }

    /**
     * Checks the activity module before the application component, so when both are missing the
     * error names ActivityModule. Neither has a default.
     */
    public DialpadInjector build() {  
      if (activityModule == null) {
        throw new IllegalStateException(
            com.tallerex.mobile2015.di.factory2.ActivityModule.class.getCanonicalName()
                + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDialpadComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, and the builder is returned for chaining.
     */
    public Builder setModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Stores the application component in the package-visible field that build() checks for null.
     */
    public Builder setAppComponent(ApplicationComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
