/*
 * Builds the object graph that injects ProfileActivity and ProfileFragment. Builder collects an
 * ActivityModule2 and an ApplicationComponent, build() checks that both are present, and the
 * constructor runs initialize() to wire every provider field. initialize() creates providers in
 * dependency order from module factories and from classes built with this component and its
 * builder. It wraps the profile image controller, the view presenter and the ProfilePresenter in
 * DoubleCheck so each is created once per component. The two inject methods hand those providers'
 * values to members injectors.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.activities.ProfileActivity;
import com.tallerex.mobile2015.activities.ProfileActivityMembersInjector;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.platform.FileStoreAdapter;
import com.tallerex.mobile2015.cache.BufferReader;
import com.tallerex.mobile2015.cache.SizePolicy;
import com.tallerex.mobile2015.cache.CachedFileReader;
import com.tallerex.mobile2015.cache.FileCacheWriter;
import com.tallerex.mobile2015.cache.FileSizer;
import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.cache.PresenceStateValidator;
import com.tallerex.mobile2015.cache.ViewModelProvider;
import com.tallerex.mobile2015.cache.ViewPresenter;
import com.tallerex.mobile2015.contactinfo.mapper.ContactMapper;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.di.factory2.ActionFactory;
import com.tallerex.mobile2015.di.factory2.ActivityFactory;
import com.tallerex.mobile2015.di.factory2.ActivityModule2;
import com.tallerex.mobile2015.di.factory2.ActivityPresenterFactory;
import com.tallerex.mobile2015.di.factory2.CallManagerFactory;
import com.tallerex.mobile2015.di.factory2.ConfigFactory2;
import com.tallerex.mobile2015.di.factory2.DeviceStateFactory;
import com.tallerex.mobile2015.di.factory2.InteractorFactory;
import com.tallerex.mobile2015.di.factory2.LocalStoreFactory;
import com.tallerex.mobile2015.di.factory2.ObservableFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesBindingFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesConfigFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesControllerFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesRepositoryFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesStoreFactory;
import com.tallerex.mobile2015.di.factory2.SettingsFactory;
import com.tallerex.mobile2015.di.factory2.SettingsFactory2;
import com.tallerex.mobile2015.di.factory2.SettingsFactory3;
import com.tallerex.mobile2015.di.factory2.StorageFactory2;
import com.tallerex.mobile2015.di.factory2.UseCaseFactory;
import com.tallerex.mobile2015.di.factory2.ViewModelFactory;
import com.tallerex.mobile2015.fragments.ProfileFragment;
import com.tallerex.mobile2015.fragments.ProfileFragment_MembersInjector;
import com.tallerex.mobile2015.forwarding.launcher.AttachmentLauncher;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.model.UserProfileViewModel;
import com.tallerex.mobile2015.model2.CallPreferences;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.profile.ProfileImageController;
import com.tallerex.mobile2015.profile.ProfileImageView;
import com.tallerex.mobile2015.profile.ProfilePresenter;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.rx.UploadRequest;

public final class ProfileComponent implements ProfileInjector {
    /**
     * Reached only through Builder.build(), after both inputs have been checked; all wiring
     * happens in initialize().
     */
    private ProfileComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every provider and injector field below is assigned once in initialize() and never
     * reassigned afterwards.
     */
    private javax.inject.Provider<BrandLogoProvider> preferencesProvider;
    private javax.inject.Provider<AccountSettings> networkProvider;
    private javax.inject.Provider<SettingsStore> accountProvider;
    private javax.inject.Provider<PresenceManager> dataStoreProvider;
    private javax.inject.Provider<AttachmentLauncher> contractProvider;
    private javax.inject.Provider<SchedulerProvider> clockProvider;
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<FileCacheWriter> sessionProvider;
    private javax.inject.Provider<FileSizer> tokenProvider;
    private javax.inject.Provider<BufferReader> keyProvider;
    private javax.inject.Provider<SizePolicy> configProvider;
    private javax.inject.Provider<CachedFileReader> settingsProvider;

    /**
     * Holds a provider of the project's Provider<DataStore>, not a DataStore; CallManagerFactory
     * and ProvidesStoreFactory receive it as is.
     */
    private javax.inject.Provider<Provider<DataStore>> cacheProvider;
    private javax.inject.Provider<FileStoreAdapter> clientProvider;

    private javax.inject.Provider<UploadRequest> syncProvider;
    /**
     * Read by both the activity injector and presenterViewProvider.
     */
    private javax.inject.Provider<ProfileImageController> profilePresenterProvider;
    private dagger.MembersInjector<ProfileActivity> activityInjector;
    private javax.inject.Provider<Activity> activityProvider;
    private javax.inject.Provider<PresenceSyncService> listenerProvider;
    private javax.inject.Provider<PresenceSession> hostProvider;
    private javax.inject.Provider<PresenceController> gatewayProvider;
    private javax.inject.Provider<PresenceStateValidator> resolverProvider;

    private javax.inject.Provider<ContactMapper> resourceProvider;
    private javax.inject.Provider<PresenceSyncPresenter> formatterProvider;

    private javax.inject.Provider<EventBus> loggerProvider;
    private javax.inject.Provider<ProfileImageView> presenterViewProvider;
    private javax.inject.Provider<SipService> repositoryProvider;
    private javax.inject.Provider<ViewModelProvider> modelSourceProvider;
    private javax.inject.Provider<ViewModelMapper<UserProfileViewModel, CallPreferences>> mapperProvider;
    private javax.inject.Provider<ViewPresenter<UserProfileViewModel>> useCaseProvider;
    private javax.inject.Provider<ProfilePresenter> presenterProvider;
    private dagger.MembersInjector<ProfileFragment> fragmentInjector;

    /**
     * Assignment order matters: each factory receives the current value of the fields it takes, so
     * moving a line above one of its inputs would pass null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // All four of these providers go to the activity injector, and all but accountProvider
        // also feed later factories.
        this.preferencesProvider = new ComponentProviderBrandLogoFromProfile(this, builder);
        this.networkProvider = new ComponentProviderAccountSettingsFromProfile(this, builder);
        this.accountProvider = new SecondComponentCProvider(this, builder);
        this.dataStoreProvider = new SecondComponentFProvider(this, builder);

        // Reused by both the controller provider and the ProfilePresenter provider.
        this.contractProvider = DeviceStateFactory.create(builder.profileModule);
        this.clockProvider = new SecondComponentRProvider(this, builder);


        this.contextProvider = new SecondComponentContextProvider(this, builder);
        this.sessionProvider = ConfigFactory2.create(builder.profileModule);
        this.tokenProvider = SettingsFactory.create(builder.profileModule);
        this.keyProvider = ActionFactory.create(builder.profileModule);
        this.configProvider = SettingsFactory2.create(builder.profileModule);
        // Combines the context with the four cache providers created just above, so those five
        // lines must stay ahead of it.
        this.settingsProvider = ViewModelFactory.create(builder.profileModule, contextProvider, sessionProvider, tokenProvider, keyProvider, configProvider);
        this.cacheProvider = new SecondComponentDListProvider(this, builder);
        this.clientProvider = StorageFactory2.create(builder.profileModule, contextProvider);
        // Takes five earlier providers, including clientProvider from the line above, so it must
        // come after all of them.
        this.syncProvider = CallManagerFactory.create(builder.profileModule, clockProvider, settingsProvider, cacheProvider, dataStoreProvider, clientProvider);
        // DoubleCheck creates the controller on the first get() and returns that same instance
        // afterwards, so the activity injector and presenterViewProvider see one controller.
        this.profilePresenterProvider = dagger.internal.DoubleCheck.provider(ProvidesControllerFactory.create(builder.profileModule, contractProvider, syncProvider, preferencesProvider, networkProvider));

        // Captures profilePresenterProvider, so it can only be built after the wrapped provider
        // exists.
        this.activityInjector = ProfileActivityMembersInjector.create(preferencesProvider, networkProvider, accountProvider, dataStoreProvider, profilePresenterProvider);

        this.activityProvider = ActivityFactory.create(builder.profileModule);

        this.listenerProvider = ProvidesStoreFactory.create(builder.profileModule, dataStoreProvider, cacheProvider);
        // Created here because gatewayProvider on the next line and modelSourceProvider further
        // down both take it.
        this.hostProvider = new SecondComponentAProvider(this, builder);
        this.gatewayProvider = ProvidesRepositoryFactory.create(builder.profileModule, hostProvider, dataStoreProvider);
        this.resolverProvider = ProvidesConfigFactory.create(builder.profileModule);
        this.resourceProvider = LocalStoreFactory.create(builder.profileModule);
        // Takes six providers, four of them created in the lines just above.
        this.formatterProvider = InteractorFactory.create(builder.profileModule, clockProvider, dataStoreProvider, listenerProvider, gatewayProvider, resolverProvider, resourceProvider);

        this.loggerProvider = new SecondComponentDProvider(this, builder);
        this.presenterViewProvider = ProvidesBindingFactory.create(builder.profileModule, profilePresenterProvider);
        this.repositoryProvider = new ComponentProviderSipService(this, builder);
        this.modelSourceProvider = UseCaseFactory.create(builder.profileModule, dataStoreProvider, networkProvider, hostProvider, repositoryProvider);
        this.mapperProvider = SettingsFactory3.create(builder.profileModule);
        // DoubleCheck keeps the first ViewPresenter produced and returns it on later gets, so
        // ObservableFactory's get() runs at most once per component.
        this.useCaseProvider = dagger.internal.DoubleCheck.provider(ObservableFactory.create(builder.profileModule, modelSourceProvider, mapperProvider));
        // Of its six providers only useCaseProvider is DoubleCheck-wrapped; this provider is
        // wrapped too, so every get() on this component returns one ProfilePresenter.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(ActivityPresenterFactory.create(builder.profileModule, activityProvider, formatterProvider, loggerProvider, contractProvider, presenterViewProvider, useCaseProvider));

        // Last, because it captures presenterProvider, which is assigned on the line above.
        this.fragmentInjector = ProfileFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void injectProfileActivity(ProfileActivity _profileActivity) {
        // Delegates to the injector created in initialize() from the five activity-facing
        // providers.
        this.activityInjector.injectMembers(_profileActivity);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
        // The fragment injector was given only presenterProvider, the DoubleCheck-wrapped
        // ProfilePresenter source.
        this.fragmentInjector.injectMembers(profileFragment);
    }

    /**
     * Setters reject null immediately, and build() rejects any input that was never set.
     */
    public static final class Builder {
        private ActivityModule2 profileModule;
        /**
         * Package-private, so classes in this package that are given the builder can read it;
         * initialize() itself reads only profileModule.
         */
        ApplicationComponent appDependencies;

        private Builder() {}

        /**
         * The checks run in order, so with both inputs missing the error names ActivityModule2.
         */
        public ProfileInjector build() {
            if (profileModule == null) {
                throw new IllegalStateException(ActivityModule2.class.getCanonicalName()
                        + " must be set");
            }

            if (appDependencies == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }

            // Each build() creates an independent component, so DoubleCheck-wrapped instances are
            // not shared between two built components.
            return new ProfileComponent(this);
        }

        public Builder profileModule(ActivityModule2 profileModule) {
            // checkNotNull throws NullPointerException at this call, so a null module fails here
            // rather than in build().
            this.profileModule = dagger.internal.Preconditions.checkNotNull(profileModule);
            return this;
        }

        public Builder appDependencies(ApplicationComponent appDependencies) {
            // Same immediate null rejection as profileModule; calling a setter again replaces the
            // earlier value.
            this.appDependencies = dagger.internal.Preconditions.checkNotNull(appDependencies);
            return this;
        }
    }
}
