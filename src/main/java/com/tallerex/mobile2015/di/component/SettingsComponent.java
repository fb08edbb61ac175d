/*
 * Wires SettingsActivity, SettingsFragment and SettingsMoreFragment from one parent
 * ApplicationComponent plus an ActivityModule. initialize() creates delegating providers for
 * parent-owned services and composes a ToolbarPresenter provider from the request, SIP service and
 * cloud-state providers. It also caches the Activity with DoubleCheck, so both fragments share it.
 * Each inject method then runs its MembersInjector: the activity takes four providers,
 * SettingsFragment ten and SettingsMoreFragment two.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.activities.SettingsActivity;
import com.tallerex.mobile2015.activities.SettingsActivityMembersInjector;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.fragments.SettingsFragment;
import com.tallerex.mobile2015.fragments.SettingsFragmentMembersInjector;
import com.tallerex.mobile2015.fragments.SettingsMoreFragment;
import com.tallerex.mobile2015.fragments.SettingsMoreFragment_MembersInjector;
import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.presenter2.ToolbarPresenter;
import com.tallerex.mobile2015.presenter2.ToolbarPresenter_Factory;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.dialing.LogReporter;
import com.tallerex.mobile2015.dialing.RingtonePlayer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsComponent implements SettingsInjector {
    private Provider<BrandLogoProvider> brandLogoProvider;
    private Provider<AccountSettings> accountSettingsProvider;
    private Provider<SettingsStore> settingsStoreProvider;
    private Provider<PresenceManager> presenceManagerProvider;
    private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
    private Provider<BrandingManager> brandingManagerProvider;
    private Provider<BaseRequest> baseRequestProvider;
    private Provider<SipService> sipServiceProvider;
    private Provider<CloudStateStore> cloudStateStoreProvider;
    /**
     * Uncached, so each SettingsFragment injection goes back to ToolbarPresenter_Factory.
     */
    private Provider<ToolbarPresenter> toolbarPresenterProvider;
    /**
     * The only cached binding here. Both fragment injectors receive the same Activity for the life
     * of this component.
     */
    private Provider<Activity> activityProvider;
    private Provider<Context> contextProvider;
    private Provider<LogToggle> logToggleProvider;
    private Provider<PresenceSession> statusManagerProvider;
    private Provider<RingtonePlayer> ringtonePlayerProvider;
    private Provider<LogReporter> logReporterProvider;
    private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
    private MembersInjector<SettingsMoreFragment> settingsMoreFragmentMembersInjector;

    /**
     * Both inputs are required and neither has a default, unlike the groups and contacts builders.
     */
    public static final class SettingsBuilder {
        private ActivityModule activityModule;
        ApplicationComponent dependencies;

        private SettingsBuilder() {
        }

        /**
         * A missing ActivityModule is reported before a missing parent. For example, calling only
         * setDependencies() throws the ActivityModule message.
         */
        public SettingsInjector build() {
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else if (this.dependencies != null) {
                return new SettingsComponent(this);
            } else {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
        }

        /**
         * Stores the module behind activityProvider. A null argument throws here, not in build().
         */
        public SettingsBuilder setAppModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * The parent read by delegating providers such as SettingsContextProvider and
         * SettingsRepositoryProvider.
         */
        public SettingsBuilder setDependencies(ApplicationComponent applicationComponent) {
            this.dependencies = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    public static SettingsBuilder builder() {
        return new SettingsBuilder();
    }

    /**
     * Only build() calls this, after both inputs have been checked.
     */
    private SettingsComponent(SettingsBuilder settingsBuilder) {
        initialize(settingsBuilder);
    }

    /**
     * Each create(...) receives the provider fields as they are at that moment. The
     * account-settings and presence providers are set first because the activity and fragment
     * injectors both reuse them.
     */
    private void initialize(SettingsBuilder settingsBuilder) {
        this.brandLogoProvider = new SettingsBrandLogoProviderProvider(this, settingsBuilder);
        this.accountSettingsProvider = new SettingsAccountSettingsProvider(this, settingsBuilder);
        this.settingsStoreProvider = new SettingsSettingsStoreProvider(this, settingsBuilder);
        // Also passed to the SettingsFragment injector further down.
        this.presenceManagerProvider = new StoreProvider(this, settingsBuilder);
        this.settingsActivityMembersInjector = SettingsActivityMembersInjector.create(this.brandLogoProvider, this.accountSettingsProvider, this.settingsStoreProvider, this.presenceManagerProvider);
        this.brandingManagerProvider = new TimerProvider(this, settingsBuilder);
        this.baseRequestProvider = new RecordProvider(this, settingsBuilder);
        this.sipServiceProvider = new SipClientProvider(this, settingsBuilder);
        this.cloudStateStoreProvider = new SettingsRepositoryProvider(this, settingsBuilder);
        // Needs the request, SIP service and cloud-state providers, so it must come after the
        // three assignments above it.
        this.toolbarPresenterProvider = ToolbarPresenter_Factory.create(this.baseRequestProvider, this.sipServiceProvider, this.cloudStateStoreProvider);
        // The ActivityModule's Activity is produced on the first get() and returned again
        // afterwards.
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(settingsBuilder.activityModule));
        this.contextProvider = new SettingsContextProvider(this, settingsBuilder);
        this.logToggleProvider = new NetworkProvider(this, settingsBuilder);
        this.statusManagerProvider = new SettingsComponentPresenceSessionProvider(this, settingsBuilder);
        this.ringtonePlayerProvider = new SettingsComponentRingtonePlayerProvider(this, settingsBuilder);
        this.logReporterProvider = new SettingsLogReporterProvider(this, settingsBuilder);
        // Reads ten fields, so every one of them must already be assigned when this line runs.
        this.settingsFragmentMembersInjector = SettingsFragmentMembersInjector.create(this.brandingManagerProvider, this.accountSettingsProvider, this.toolbarPresenterProvider, this.activityProvider, this.contextProvider, this.logToggleProvider, this.statusManagerProvider, this.presenceManagerProvider, this.ringtonePlayerProvider, this.logReporterProvider);
        // Gets the same cached Activity as SettingsFragment.
        this.settingsMoreFragmentMembersInjector = SettingsMoreFragment_MembersInjector.create(this.accountSettingsProvider, this.activityProvider);
    }

    /**
     * Uses the four-provider injector. The Activity provider plays no part here.
     */
    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
        this.settingsActivityMembersInjector.injectMembers(settingsActivity);
    }

    /**
     * Each call builds a new ToolbarPresenter through the uncached provider, while the Activity
     * stays shared.
     */
    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
        this.settingsFragmentMembersInjector.injectMembers(settingsFragment);
    }

    /**
     * Needs only account settings and the cached Activity.
     */
    @Override
    public void injectSettingsMoreFragment(SettingsMoreFragment settingsMoreFragment) {
        this.settingsMoreFragmentMembersInjector.injectMembers(settingsMoreFragment);
    }
}
