/*
 * Wires TermsAndConditionsActivity and TermsAndConditionsFragment. TermsBuilder requires an
 * ActivityModule and the parent, and initialize() builds four delegating providers, the activity
 * injector, a DoubleCheck-cached Activity provider and then the fragment injector. The brand-logo
 * and account-settings providers are shared by both injectors.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;

import com.tallerex.mobile2015.activities.TermsAndConditionsActivity;
import com.tallerex.mobile2015.activities.TermsAndConditionsActivityMembersInjector;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.fragments.TermsAndConditionsFragment;
import com.tallerex.mobile2015.fragments.TermsAndConditionsFragment_MembersInjector;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TermsComponent implements TermsAndConditionsMembersInjector {
    private Provider<BrandLogoProvider> brandLogoProvider;
    private Provider<AccountSettings> accountSettingsProvider;
    private Provider<SettingsStore> settingsStoreProvider;
    private Provider<PresenceManager> presenceManagerProvider;
    private MembersInjector<TermsAndConditionsActivity> termsActivityMembersInjector;
    /**
     * Cached, so every fragment injected by this component gets the same Activity.
     */
    private Provider<Activity> activityProvider;
    private MembersInjector<TermsAndConditionsFragment> termsFragmentMembersInjector;

    public static final class TermsBuilder {
        private ActivityModule activityModule;
        ApplicationComponent dependencies;

        private TermsBuilder() {
        }

        /**
         * Checks the ActivityModule first and the parent second, and creates no defaults.
         */
        public TermsAndConditionsMembersInjector build() {
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else if (this.dependencies != null) {
                return new TermsComponent(this);
            } else {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
        }

        /**
         * Stores the module behind activityProvider, rejecting null right away.
         */
        public TermsBuilder setAppModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * The parent read by SettingsServiceProvider, TermsServiceProvider and the other
         * delegating providers.
         */
        public TermsBuilder setDependencies(ApplicationComponent applicationComponent) {
            this.dependencies = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    public static TermsBuilder builder() {
        return new TermsBuilder();
    }

    private TermsComponent(TermsBuilder termsBuilder) {
        initialize(termsBuilder);
    }

    /**
     * The activity injector needs only the four delegating providers, so it is built before
     * activityProvider. The fragment injector must follow activityProvider.
     */
    private void initialize(TermsBuilder termsBuilder) {
        this.brandLogoProvider = new OtherProfileProvider(this, termsBuilder);
        this.accountSettingsProvider = new OtherClockProvider(this, termsBuilder);
        this.settingsStoreProvider = new SettingsServiceProvider(this, termsBuilder);
        this.presenceManagerProvider = new TermsServiceProvider(this, termsBuilder);
        this.termsActivityMembersInjector = TermsAndConditionsActivityMembersInjector.create(this.brandLogoProvider, this.accountSettingsProvider, this.settingsStoreProvider, this.presenceManagerProvider);
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(termsBuilder.activityModule));
        // Three providers: brand logo, account settings and the cached Activity.
        this.termsFragmentMembersInjector = TermsAndConditionsFragment_MembersInjector.create(this.brandLogoProvider, this.accountSettingsProvider, this.activityProvider);
    }

    /**
     * Runs the injector built from the four delegating providers.
     */
    @Override
    public void injectTermsAndConditionsActivity(TermsAndConditionsActivity termsAndConditionsActivity) {
        this.termsActivityMembersInjector.injectMembers(termsAndConditionsActivity);
    }

    /**
     * Fills the fragment through the injector that holds the cached Activity provider.
     */
    @Override
    public void injectTermsAndConditionsFragment(TermsAndConditionsFragment termsAndConditionsFragment) {
        this.termsFragmentMembersInjector.injectMembers(termsAndConditionsFragment);
    }
}
