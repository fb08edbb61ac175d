/*
 * Wires the objects that ForwardingActivity and ForwardingFragment receive, using an
 * ActivityModule and a parent ApplicationComponent. Builder collects both, and build() rejects
 * either one if it is missing. The private constructor then runs initialize(), which assigns each
 * provider field once and combines them into two members injectors. The inject() overloads only
 * replay those injectors, so everything injected through one component shares its single memoized
 * SaveForwardingToServerUseCase.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.ForwardingActivity;
import com.tallerex.mobile2015.activities.ForwardingActivityMembersInjector;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.HandlerFactory;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.fragments.ForwardingFragment;
import com.tallerex.mobile2015.fragments.ForwardingFragmentMembersInjector;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ActivityComponent implements ForwardingInjector {
    private MembersInjector<ForwardingActivity> activityInjector;
    private Provider<AccountSettings> clock;
    private Provider<PresenceManager> store;
    private Provider<BrandLogoProvider> profile;
    private Provider<SettingsStore> helper;
    private Provider<SchedulerProvider> deviceState;
    private Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dialogHolder;
    private MembersInjector<ForwardingFragment> fragmentInjector;
    private Provider<EventBus> analytics;
    private Provider<SaveForwardingToServerUseCase> accountRegistry;

    public static Builder builder() {
        return new Builder();
    }

    private ActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The statement order follows the dependencies. Each create() call receives the current values
     * of the fields it names, so moving a consumer above one of those fields would pass that
     * provider as null.
     */
    private void initialize(final Builder builder) {
        this.profile = new AppPreferencesProvider(this, builder);
        this.clock = new ChannelStateProvider(this, builder);
        this.helper = new ActivityComponentSettingsStoreProvider(this, builder);
        this.store = new ActivityPresenceManagerProvider(this, builder);
        this.activityInjector = ForwardingActivityMembersInjector.create(profile, clock, helper, store);
        this.analytics = new ActivityEventDispatcherProvider(this, builder);
        this.dialogHolder = new ActivityDataStoreStreamProvider(this, builder);
        this.deviceState = new ActivitySchedulerProviderProvider(this, builder);
        // DoubleCheck memoizes the factory, so the use case is built on the first get() and reused
        // for the rest of this component's life. builder.uiModule is non-null here because build()
        // already checked it.
        this.accountRegistry = DoubleCheck.provider(HandlerFactory.create(builder.uiModule, dialogHolder, clock, deviceState));
        // Reads analytics and the memoized accountRegistry, so every fragment injected by this
        // component gets the same use case instance.
        this.fragmentInjector = ForwardingFragmentMembersInjector.create(
                analytics, accountRegistry);
    }

    @Override
    public void inject(ForwardingActivity forwardingActivity) {
        activityInjector.injectMembers(forwardingActivity);
    }

    @Override
    public void inject(ForwardingFragment forwardingFragment) {
        fragmentInjector.injectMembers(forwardingFragment);
    }

    public static final class Builder {

        private ActivityModule uiModule;

        ApplicationComponent dependencies;

        private Builder() {
        }

        /**
         * Both checks run before construction, so initialize() never reads a missing module or
         * parent. Each call returns a new component with its own memoized use case.
         */
        public ForwardingInjector build() {
            if (this.uiModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.dependencies == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponent(this);
        }

        public Builder setUiModule(ActivityModule activityModule) {
            // checkNotNull rejects null at once with a NullPointerException, so build() only
            // reports a module that was never set.
            this.uiModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setDependencies(ApplicationComponent applicationComponent) {
            this.dependencies = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
