/*
 * Builds the object graph for the favorite-choosing screen and injects FavoriteChooseActivity and
 * FavoritesFragment. Builder collects an ActivityModule, an ApplicationComponent and an optional
 * ServiceModule3, and build() checks them before the private constructor runs initialize().
 * initialize() wires pass-through providers over the ApplicationComponent into module factories
 * for the list use case and presenter, then creates the two members injectors that the inject
 * methods delegate to.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.activities.FavoriteChooseActivity;
import com.tallerex.mobile2015.activities.FavoriteChooseActivityMembersInjector;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.di.factory2.ChatAdapterFactory;
import com.tallerex.mobile2015.di.factory2.ControllerFactory;
import com.tallerex.mobile2015.di.factory2.ServiceModule3;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.e.e.favorites.ViewModelUseCase;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.fragments.FavoritesFragment;
import com.tallerex.mobile2015.fragments.FavoritesFragmentMembersInjector;
import com.tallerex.mobile2015.model.FavoritesViewModel;
import com.tallerex.mobile2015.favorites.FavoritesPresenter;
import com.tallerex.mobile2015.favorites.FavoritesPresenterFactory;
import com.tallerex.mobile2015.favorites.mapper.FavoriteListMapper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteChooseComponent implements FavoritesInjector {

    private Provider<BrandLogoProvider> profileProvider;
    private Provider<AccountSettings> channelProvider;
    private Provider<SettingsStore> stateProvider;
    private Provider<PresenceManager> mediaProvider;
    private MembersInjector<FavoriteChooseActivity> favoriteChooseMembersInjector;
    private Provider<SchedulerProvider> registryProvider;
    private Provider<GroupRepository> configProvider;
    private Provider<Context> contextProvider;
    private Provider<FavoriteListMapper> cacheProvider;
    private Provider<ViewModelUseCase<FavoritesViewModel>> listProvider;
    private Provider<ConnectionMonitor> settingsProvider;
    private Provider<SipService> phoneProvider;
    private Provider<Activity> activityProvider;
    private Provider<EventBus> databaseProvider;
    private Provider<FavoritesPresenter> favoritesProvider;
    private MembersInjector<FavoritesFragment> favoritesMembersInjector;

    /**
     * Callers must set the ActivityModule and ApplicationComponent on the returned Builder before
     * calling build().
     */
    public static FavoriteChooseComponent.Builder newBuilder() {
        return new FavoriteChooseComponent.Builder();
    }

    /**
     * Private, so the component can only be made through Builder.build(), which has already
     * validated the modules and dependencies that initialize() reads.
     */
    private FavoriteChooseComponent(FavoriteChooseComponent.Builder builder) {
        this.initialize(builder);
    }

    /**
     * Order matters because each provider is passed to factories created after it. For example,
     * channelProvider must exist before the mapper, list use case and presenter factories take it,
     * or they would receive null.
     */
    private void initialize(final FavoriteChooseComponent.Builder builder) {
        this.profileProvider = new ScreenPreferencesFactory(this, builder);
        this.channelProvider = new ScreenSettingsFactory(this, builder);
        this.stateProvider = new ScreenAccountFactory(this, builder);
        this.mediaProvider = new ScreenSessionFactory(this, builder);
        this.favoriteChooseMembersInjector = FavoriteChooseActivityMembersInjector.create(this.profileProvider, this.channelProvider, this.stateProvider, this.mediaProvider);
        this.registryProvider = new ScreenClockFactory(this, builder);
        this.configProvider = new ConfigProvider(this, builder);
        this.contextProvider = new ActivityContextProvider(this, builder);
        // The mapper factory takes the Context and AccountSettings providers built just above,
        // plus serviceModule, which build() fills with a default when none was given.
        this.cacheProvider = ChatAdapterFactory.create(builder.serviceModule, this.contextProvider, this.channelProvider);
        this.listProvider = ControllerFactory.create(builder.serviceModule, this.registryProvider, this.configProvider, this.channelProvider, this.cacheProvider);
        this.settingsProvider = new SettingsProvider2(this, builder);
        this.phoneProvider = new SecondaryPhoneProvider(this, builder);
        // DoubleCheck wraps the Activity provider so the presenter and the fragment injector in
        // this component share the same Activity instance.
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(builder.activityModule));
        this.databaseProvider = new ScreenLoggerFactory(this, builder);
        // The presenter factory takes six providers. The AccountSettings provider among them is
        // also shared with the activity injector, the mapper and the list use case.
        this.favoritesProvider = FavoritesPresenterFactory.create(this.listProvider, this.settingsProvider, this.channelProvider, this.phoneProvider, this.activityProvider, this.databaseProvider);
        this.favoritesMembersInjector = FavoritesFragmentMembersInjector.create(this.favoritesProvider, this.activityProvider);
    }

    @Override
    public void inject(FavoriteChooseActivity activity) {
        this.favoriteChooseMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(FavoritesFragment fragment) {
        this.favoritesMembersInjector.injectMembers(fragment);
    }


    /**
     * Collects the inputs for build(). The setters reject null with Preconditions.checkNotNull, so
     * a field stays null only when its setter was never called.
     */
    public static final class Builder {
        private ServiceModule3 serviceModule;
        private ActivityModule activityModule;
        /**
         * Package-private because the pass-through providers in this package read it directly in
         * their constructors.
         */
        ApplicationComponent dependencies;

        private Builder() {
        }

        public FavoritesInjector build() {
            // ServiceModule3 is optional and is replaced by a new default instance when missing,
            // while the other two inputs are required.
            if(this.serviceModule == null) {
                this.serviceModule = new ServiceModule3();
            }

            if(this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else if(this.dependencies == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            } else {
                return new FavoriteChooseComponent(this);
            }
        }

        /**
         * Stores the ActivityModule that build() requires; a null argument fails here in
         * checkNotNull rather than later in build().
         */
        public FavoriteChooseComponent.Builder setApplicationModule(ActivityModule module) {
            this.activityModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependencies(ApplicationComponent component) {
            this.dependencies = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
