/*
 * Wires GroupsActivity. GroupsBuilder needs only the parent ApplicationComponent and creates a
 * default RequestModule. initialize() chains the scheduler and DataStore providers into a
 * ContactListLoader, that into a DetailsPresenter, and all of it into the activity's
 * MembersInjector. No provider here is wrapped in DoubleCheck, so this component caches nothing
 * between get() calls.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.GroupsActivity;
import com.tallerex.mobile2015.activities.GroupsActivityMembersInjector;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.RequestModule;
import com.tallerex.mobile2015.di.factory2.RequestHandlerFactory;
import com.tallerex.mobile2015.di.factory2.DetailsPresenterFactory;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactListLoader;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.details.DetailsPresenter;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GroupsComponent implements GroupsActivityInjector {
    private Provider<BrandLogoProvider> brandLogoProvider;
    private Provider<AccountSettings> accountSettingsProvider;
    private Provider<SettingsStore> settingsStoreProvider;
    private Provider<PresenceManager> presenceManagerProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    /**
     * The inner type is the app's own rx Provider, not javax.inject.Provider, and it is read from
     * the parent.
     */
    private Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> itemProvider;
    private Provider<ContactListLoader> contactListLoaderProvider;
    /**
     * Built from RequestModule and the loader provider. Each injection asks the factory again,
     * because nothing caches it.
     */
    private Provider<DetailsPresenter> groupsPresenterProvider;
    private MembersInjector<GroupsActivity> groupsActivityMembersInjector;

    public static final class GroupsBuilder {
        /**
         * No setter assigns it. The first build() fills it with a default RequestModule, and later
         * builds reuse that one.
         */
        private RequestModule groupsModule;
        ApplicationComponent dependencies;

        private GroupsBuilder() {
        }

        /**
         * The parent is the only required input. The module default is assigned before the
         * dependencies check, so a failed build still leaves it set.
         */
        public GroupsActivityInjector build() {
            if (this.groupsModule == null) {
                this.groupsModule = new RequestModule();
            }
            if (this.dependencies != null) {
                return new GroupsComponent(this);
            }
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }

        /**
         * Only checks the argument for null and returns the builder. The ActivityModule is not
         * kept.
         */
        @Deprecated
        public GroupsBuilder setAppModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * A null parent throws here, which is earlier than the check in build().
         */
        public GroupsBuilder setDependencies(ApplicationComponent applicationComponent) {
            this.dependencies = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    public static GroupsBuilder builder() {
        return new GroupsBuilder();
    }

    private GroupsComponent(GroupsBuilder groupsBuilder) {
        initialize(groupsBuilder);
    }

    /**
     * The scheduler and DataStore providers must be assigned before the loader, and the loader
     * before the presenter, because each create(...) receives the fields as they are at that
     * point.
     */
    private void initialize(GroupsBuilder groupsBuilder) {
        this.brandLogoProvider = new AltProfileProvider(this, groupsBuilder);
        this.accountSettingsProvider = new AltClockProvider(this, groupsBuilder);
        this.settingsStoreProvider = new AltHelperProvider(this, groupsBuilder);
        this.presenceManagerProvider = new GroupsServiceProvider(this, groupsBuilder);
        this.schedulerProvider = new GroupsUserInfoProvider(this, groupsBuilder);
        this.itemProvider = new GroupsListUseCaseProvider(this, groupsBuilder);
        // Combines RequestModule with the scheduler and DataStore providers.
        this.contactListLoaderProvider = RequestHandlerFactory.create(groupsBuilder.groupsModule, this.schedulerProvider, this.itemProvider);
        this.groupsPresenterProvider = DetailsPresenterFactory.create(groupsBuilder.groupsModule, this.contactListLoaderProvider);
        // Five providers: the four delegating ones plus the presenter.
        this.groupsActivityMembersInjector = GroupsActivityMembersInjector.create(this.brandLogoProvider, this.accountSettingsProvider, this.settingsStoreProvider, this.presenceManagerProvider, this.groupsPresenterProvider);
    }

    /**
     * Each call fetches fresh values through the uncached providers.
     */
    @Override
    public void injectGroupsActivity(GroupsActivity groupsActivity) {
        this.groupsActivityMembersInjector.injectMembers(groupsActivity);
    }
}
