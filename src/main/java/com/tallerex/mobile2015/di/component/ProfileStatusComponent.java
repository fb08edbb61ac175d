/*
 * Builds the object graph for the profile status screen and injects ProfileStatusActivity and
 * ProfileStatusFragment. Builder requires an ActivityModule and an ApplicationComponent and
 * defaults the DomainModule, then build() hands itself to the private constructor, which runs
 * initialize() once. initialize() creates pass-through providers over the ApplicationComponent and
 * DomainModule factories that combine them into the sync service, validators and sync presenter.
 * It then creates the connection presenter and finally the two members injectors that the inject
 * methods delegate to.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.activities.ProfileStatusActivity;
import com.tallerex.mobile2015.activities.ProfileStatusActivityMembersInjector;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.di.factory2.RetryPolicyFactory;
import com.tallerex.mobile2015.di.factory2.DomainModule;
import com.tallerex.mobile2015.di.factory2.PresenceStateValidatorFactory;
import com.tallerex.mobile2015.di.factory2.PresenceSyncServiceFactory;
import com.tallerex.mobile2015.di.factory2.SyncUseCaseFactory;
import com.tallerex.mobile2015.di.factory2.ValidatorFactory;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.cache.PresenceStateValidator;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.fragments.ProfileStatusFragment;
import com.tallerex.mobile2015.fragments.ProfileStatusFragment_MembersInjector;
import com.tallerex.mobile2015.presenter2.ConnectionPresenter;
import com.tallerex.mobile2015.presenter2.ConnectionPresenter_Factory;
import com.tallerex.mobile2015.contactinfo.mapper.ContactMapper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileStatusComponent implements ProfileStatusInjector {

    private Provider<BrandLogoProvider> profileProvider;
    private Provider<AccountSettings> accountSettingsProvider;
    private Provider<SettingsStore> settingsStoreProvider;
    private Provider<PresenceManager> presenceManagerProvider;
    private MembersInjector<ProfileStatusActivity> profileActivityMembersInjector;
    private Provider<Activity> activityProvider;
    private Provider<Context> contextProvider;
    private Provider<SipService> phoneProvider;
    private Provider<PresenceSession> presenceSessionProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    /**
     * The outer Provider is javax.inject's and the inner one is the app's own rx Provider type, so
     * that inner name must stay fully qualified here.
     */
    private Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> listProvider;
    private Provider<PresenceSyncService> presenceSyncServiceProvider;
    private Provider<PresenceController> validatorProvider;
    private Provider<PresenceStateValidator> presenceStateValidatorProvider;
    private Provider<ContactMapper> contactMapperProvider;
    private Provider<PresenceSyncPresenter> presenceSyncPresenterProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<ConnectionPresenter> profileInjector;
    private MembersInjector<ProfileStatusFragment> profileStatusMembersInjector;

    /**
     * Returns an empty Builder; setApplicationModule and setDependencies must both be called
     * before build().
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    private ProfileStatusComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Assignments run in dependency order because every provider is passed to later factories. For
     * example, presenceManagerProvider must exist before the sync service, validator, sync
     * presenter and connection presenter factories use it.
     */
    private void initialize(final Builder builder) {
        this.profileProvider = new DialogPreferencesFactory(this, builder);
        this.accountSettingsProvider = new DialogSettingsFactory(this, builder);
        this.settingsStoreProvider = new DialogAccountFactory(this, builder);
        this.presenceManagerProvider = new DialogSessionFactory(this, builder);
        this.profileActivityMembersInjector = ProfileStatusActivityMembersInjector.create(this.profileProvider, this.accountSettingsProvider, this.settingsStoreProvider, this.presenceManagerProvider);
        // Memoized with DoubleCheck so the fragment injector always gets the one Activity from
        // this component's ActivityModule.
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(builder.activityModule));
        this.contextProvider = new DialogContextFactory(this, builder);
        this.phoneProvider = new PhoneProvider(this, builder);
        this.presenceSessionProvider = new AccountProvider2(this, builder);
        this.schedulerProvider = new ContactRepositoryProvider2(this, builder);
        this.listProvider = new ListProvider(this, builder);
        // The sync service factory takes the DataStore provider wrapper from ListProvider, not a
        // DataStore itself.
        this.presenceSyncServiceProvider = PresenceSyncServiceFactory.create(builder.domainModule, this.presenceManagerProvider, this.listProvider);
        this.validatorProvider = ValidatorFactory.create(builder.domainModule, this.presenceSessionProvider, this.presenceManagerProvider);
        // These two factories need only the DomainModule, which build() supplies by default if
        // none was set.
        this.presenceStateValidatorProvider = PresenceStateValidatorFactory.create(builder.domainModule);
        this.contactMapperProvider = RetryPolicyFactory.create(builder.domainModule);
        // The sync presenter is assembled from the module plus six providers created above:
        // scheduler, presence manager, sync service, controller, state validator and contact
        // mapper.
        this.presenceSyncPresenterProvider = SyncUseCaseFactory.create(builder.domainModule, this.schedulerProvider, this.presenceManagerProvider, this.presenceSyncServiceProvider, this.validatorProvider, this.presenceStateValidatorProvider, this.contactMapperProvider);
        this.eventBusProvider = new DialogLoggerFactory(this, builder);
        // The connection presenter shares the presence manager, account settings and context
        // providers with other consumers and receives the sync presenter built just before it.
        this.profileInjector = ConnectionPresenter_Factory.create(this.presenceManagerProvider, this.phoneProvider, this.accountSettingsProvider, this.presenceSessionProvider, this.contextProvider, this.presenceSyncPresenterProvider, this.eventBusProvider);
        // Built last because it depends on the connection presenter provider; the fragment
        // receives the Activity, the Context and that presenter.
        this.profileStatusMembersInjector = ProfileStatusFragment_MembersInjector.create(this.activityProvider, this.contextProvider, this.profileInjector);
    }

    @Override
    public void injectProfileStatusActivity(ProfileStatusActivity activity) {
        this.profileActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectProfileStatusFragment(ProfileStatusFragment fragment) {
        this.profileStatusMembersInjector.injectMembers(fragment);
    }


    /**
     * Setters reject null through Preconditions.checkNotNull, so a required field is null only
     * when its setter was never called.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private DomainModule domainModule;
        /**
         * Package-private so the pass-through providers in this package can read it in their
         * constructors.
         */
        ApplicationComponent dependencies;

        private Builder() {
        }

        public ProfileStatusInjector build() {
            // The ActivityModule is checked before DomainModule is defaulted and before the
            // dependencies check, so a Builder missing both required inputs reports the
            // ActivityModule.
            if(this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else {
                if(this.domainModule == null) {
                    this.domainModule = new DomainModule();
                }

                if(this.dependencies == null) {
                    throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
                } else {
                    return new ProfileStatusComponent(this);
                }
            }
        }

        /**
         * Stores the ActivityModule required by build(); a null argument fails here in
         * checkNotNull.
         */
        public Builder setApplicationModule(ActivityModule module) {
            this.activityModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependencies(ApplicationComponent component) {
            this.dependencies = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
