/*
 * Assembles the object graph for SwyxMobileService from three modules and a parent
 * ApplicationComponent. Builder fills in default modules and requires the parent. The private
 * constructor runs initialize(), which creates each provider field once, feeding earlier fields
 * into the factories of later ones, and finally bundles twenty-two of them into serviceInjector.
 * Five providers are wrapped in DoubleCheck and hold one instance per component; the rest add no
 * caching here. inject() only replays serviceInjector, so repeated inject() calls on one component
 * share the cached instances.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;
import android.media.AudioManager;

import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.cache.PresenceStateValidator;
import com.tallerex.mobile2015.connectivity.AdvanceLoginManager;
import com.tallerex.mobile2015.connectivity.ConnectivityService;
import com.tallerex.mobile2015.connectivity.LoginDispatcher;
import com.tallerex.mobile2015.connectivity.LoginManager;
import com.tallerex.mobile2015.connectivity.LoginValidator2;
import com.tallerex.mobile2015.connectivity.ServerLoginDataBuilder;
import com.tallerex.mobile2015.connectivity.TenantLoginService;
import com.tallerex.mobile2015.contactinfo.mapper.PhoneNumberMapper;
import com.tallerex.mobile2015.contacts.AccountLoader;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.data.repository.AccessTokenManager;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import com.tallerex.mobile2015.di.factory2.BrandingServiceFactory;
import com.tallerex.mobile2015.di.factory2.CallStateFactory;
import com.tallerex.mobile2015.di.factory2.ClientFactory;
import com.tallerex.mobile2015.di.factory2.ConfigFactory;
import com.tallerex.mobile2015.di.factory2.ContactRepositoryFactory;
import com.tallerex.mobile2015.di.factory2.LocalDatabaseFactory;
import com.tallerex.mobile2015.di.factory2.LoginRequestFactory;
import com.tallerex.mobile2015.di.factory2.NotificationServiceFactory;
import com.tallerex.mobile2015.di.factory2.ProvideCallControllerFactory;
import com.tallerex.mobile2015.di.factory2.ProvideCallHandleFactory;
import com.tallerex.mobile2015.di.factory2.ProvideCallManagerFactory;
import com.tallerex.mobile2015.di.factory2.ProvideCallSessionFactory;
import com.tallerex.mobile2015.di.factory2.ProvideCallStateFactory;
import com.tallerex.mobile2015.di.factory2.ProvideCodecHandleFactory;
import com.tallerex.mobile2015.di.factory2.ProvideConnectionStateHandleFactory;
import com.tallerex.mobile2015.di.factory2.ProvideDialerFactory;
import com.tallerex.mobile2015.di.factory2.ProvideNetworkHandleFactory;
import com.tallerex.mobile2015.di.factory2.ProvideServiceProviderFactory;
import com.tallerex.mobile2015.di.factory2.ProvideSessionFactory;
import com.tallerex.mobile2015.di.factory2.ProvideSessionWithCallFactory;
import com.tallerex.mobile2015.di.factory2.ProvideSessionWithDeviceFactory;
import com.tallerex.mobile2015.di.factory2.ProvideSessionWithEventFactory;
import com.tallerex.mobile2015.di.factory2.ProvideSessionWithHandlerFactory;
import com.tallerex.mobile2015.di.factory2.ProvideTransferFactory;
import com.tallerex.mobile2015.di.factory2.ProvideUserFactory;
import com.tallerex.mobile2015.di.factory2.ServiceBindingFactory;
import com.tallerex.mobile2015.di.factory2.ServiceModule;
import com.tallerex.mobile2015.di.factory2.ServiceProvidesModule;
import com.tallerex.mobile2015.di.factory2.SessionModule;
import com.tallerex.mobile2015.di.factory2.SettingsStoreFactory;
import com.tallerex.mobile2015.di.factory2.TenantLoginServiceFactory;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.domain.call.CallContextHolder;
import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;
import com.tallerex.mobile2015.domain.executor.SchedulerSupplier;
import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.listener.BrandingService;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.platform.notification.NotificationPresenter;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.ConnectionStatus;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.rx.LoginRequest;
import com.tallerex.mobile2015.rx.LogoutRequest;
import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.service.SipServiceController;
import com.tallerex.mobile2015.service.SwyxMobileService;
import com.tallerex.mobile2015.service.SwyxMobileServiceInjector;
import com.tallerex.mobile2015.service.connectivity.CloudUseCases;
import com.tallerex.mobile2015.service.connectivity.CloudUseCasesFactory;
import com.tallerex.mobile2015.service.connectivity.ConnectivityPresenter;
import com.tallerex.mobile2015.sync.SyncJobScheduler;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceComponent implements SwyxMobileServiceMembersInjector {
    /**
     * Every provider field is written only by initialize(), which runs once from the constructor,
     * so the fields do not change after build() returns.
     */
    private Provider<com.tallerex.mobile2015.rx.Provider<CallTracker>> contactsSyncQueue;
    private Provider<CallContextHolder> callContextHolder;
    private Provider<EventBus> eventBus;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<PresenceManager> preferenceStore;
    private Provider<AccountLoader> accountLoader;
    private Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreRepository;
    private Provider<LogoutRequest> logoutRequest;
    private Provider<SipServiceController> sipServiceController;
    private Provider<AccountSettings> timeProvider;
    private Provider<PresenceSession> presenceSession;
    private Provider<ServerLoginDataBuilder> serverLoginDataBuilder;
    private Provider<LoginValidator2> loginValidator;
    private Provider<SipService> sipClient;
    private Provider<ServiceEndpoint> serviceEndpoint;
    private Provider<Factory<DataStore>> dataStoreFactory;
    private Provider<CloudSessionService> cloudSession;
    private Provider<Context> appContext;
    private Provider<TenantDataCache> cacheRepository;
    private Provider<BrandingService> brandingService;
    private Provider<TenantLoginService> tenantLoginService;
    private Provider<BrandingManager> brandingManager;
    private Provider<ConnectivityService> connectivityService;
    private Provider<ConnectionStatus> connectionState;
    private Provider<LoginManager> loginManager;
    private Provider<AdvanceLoginManager> advanceLoginManager;
    private Provider<LoginDispatcher> loginDispatcher;
    private Provider<LoginRequest> loginRequest;
    private Provider<BackNavigationGuard> backNavigationGuard;
    private Provider<Factory<ConnectivityPresenter>> connectivityPresenterFactory;
    private Provider<ContactRepository> contactRepository;
    private Provider<SettingsStore> dialogController;
    private Provider<CloudStateStore> cloudStateStore;
    private Provider<ObservableRequest> resetPresenceRequest;
    private Provider<ObservableRequest> updatePresenceRequest;
    private Provider<ObservableRequest> sipRegistrationRequest;
    private Provider<ObservableRequest> sipResetRequest;
    private Provider<ObservableRequest> tlsResetRequest;
    private Provider<ObservableRequest> connectionRequest;
    private Provider<ObservableRequest> connectionStateRequest;
    private Provider<ObservableRequest> loginStateRequest;
    private Provider<SaveForwardingToServerUseCase> saveForwardingUseCase;
    private Provider<PresenceSyncService> presenceSyncService;
    private Provider<PresenceController> presenceController;
    private Provider<PresenceStateValidator> presenceStateValidator;
    private Provider<PhoneNumberMapper> phoneNumberMapper;
    private Provider<PresenceSyncPresenter> presenceSyncPresenter;
    private Provider<CloudUseCases> cloudUseCases;
    private Provider<BackgroundExecutor> backgroundExecutor;
    private Provider<SchedulerSupplier> mainScheduler;
    private Provider<NotificationPresenter> notificationPresenter;
    private Provider<AccessTokenManager> accessTokenManager;
    private Provider<RingtonePlayer> ringtonePlayer;
    private Provider<AudioManager> audioManager;
    private Provider<SyncJobScheduler> syncJobScheduler;
    /**
     * Built last because it captures twenty-two of the fields above; it is the only field that
     * inject() reads.
     */
    private MembersInjector<SwyxMobileService> serviceInjector;

    public static Builder builder() {
        return new Builder();
    }

    private ServiceComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The assignment order follows the dependencies: each factory call receives the current values
     * of the fields it names, so a field read before its assignment would be passed as null. The
     * modules read from builder are non-null because build() fills in defaults before it calls the
     * constructor.
     */
    private void initialize(Builder builder) {
        // The providers built from (this, builder) here and below take only the component and its
        // builder as arguments, unlike the factory-built fields, which name earlier fields
        // explicitly.
        this.contactsSyncQueue = new SessionEventQueueFactory(this, builder);
        this.callContextHolder = new ConnectionProvider(this, builder);
        this.eventBus = new DatabaseProvider(this, builder);
        this.schedulerProvider = new RegistryProvider(this, builder);
        this.preferenceStore = new ServiceComponentPresenceManagerProvider(this, builder);
        // Reads schedulerProvider and preferenceStore, so both must be assigned first.
        // handlerModule is always the default SessionModule, because Builder has no setter for it.
        this.accountLoader = ClientFactory.create(builder.handlerModule, this.schedulerProvider, this.preferenceStore);
        this.dataStoreRepository = new ServiceComponentDataStoreProvider(this, builder);
        // Takes schedulerProvider and dataStoreRepository; together with accountLoader, it feeds
        // the memoized sipServiceController on the next line.
        this.logoutRequest = CallStateFactory.create(builder.networkModule, this.schedulerProvider, this.dataStoreRepository);
        // Memoized: the first get() builds the controller from accountLoader and logoutRequest,
        // and later calls reuse it for the rest of this component's life.
        this.sipServiceController = DoubleCheck.provider(NotificationServiceFactory.create(builder.networkModule, this.accountLoader, this.logoutRequest));
        // timeProvider feeds serverLoginDataBuilder, the connectivity presenter factory, the
        // forwarding use case and the service injector.
        this.timeProvider = new ServiceAccountSettingsProvider(this, builder);
        // presenceSession is read by loginValidator, connectionRequest, presenceController and the
        // service injector.
        this.presenceSession = new ServicePresenceSessionProvider(this, builder);
        // dataModule is always a fresh ServiceProvidesModule, since only build() assigns it.
        this.serverLoginDataBuilder = ProvideUserFactory.create(builder.dataModule, this.timeProvider);
        this.loginValidator = ProvideTransferFactory.create(builder.dataModule, this.presenceSession);
        // sipClient is read by connectivityService, the connectivity presenter factory, two
        // request providers and the service injector, so it must come before all of them.
        this.sipClient = new ServiceSipServiceProvider(this, builder);
        this.serviceEndpoint = new ComponentProviderServiceEndpoint(this, builder);
        this.dataStoreFactory = new AppComponentListProvider(this, builder);
        this.cloudSession = new AppComponentDProvider(this, builder);
        this.appContext = new AppComponentContextProvider(this, builder);
        // appContext must be assigned on the previous line; cacheRepository then feeds the cached
        // brandingService.
        this.cacheRepository = LocalDatabaseFactory.create(builder.dataModule, this.appContext);
        // Cached, so tenantLoginService and the service injector see one branding service per
        // component.
        this.brandingService = DoubleCheck.provider(BrandingServiceFactory.create(builder.dataModule, this.dataStoreRepository, this.cacheRepository));
        this.tenantLoginService = TenantLoginServiceFactory.create(builder.dataModule, this.brandingService);
        this.brandingManager = new AppComponentAProvider(this, builder);
        // Cached, so loginManager and advanceLoginManager, which both receive this provider,
        // resolve the same connectivity service; for example, one get() from each runs the
        // underlying factory once, not twice. All seven inputs, including tenantLoginService, must
        // already be assigned.
        this.connectivityService = DoubleCheck.provider(ProvideCallManagerFactory.create(builder.dataModule, this.sipClient, this.serviceEndpoint, this.dataStoreFactory, this.cloudSession, this.tenantLoginService, this.brandingManager));
        // connectionState is shared by both login managers and is later handed to the service
        // injector.
        this.connectionState = new AppComponentIProvider(this, builder);
        this.loginManager = ProvideCallSessionFactory.create(builder.dataModule, this.connectivityService, this.connectionState);
        this.advanceLoginManager = ProvideCallControllerFactory.create(builder.dataModule, this.connectivityService, this.connectionState);
        // Combines the two managers, each built over the same connectivityService and
        // connectionState.
        this.loginDispatcher = ProvideDialerFactory.create(builder.dataModule, this.loginManager, this.advanceLoginManager);
        // This is the last link of the login chain, which runs from tenantLoginService through
        // connectivityService, the two managers and loginDispatcher to here. Moving any of those
        // assignments below this one would pass a null provider.
        this.loginRequest = LoginRequestFactory.create(builder.dataModule, this.schedulerProvider, this.serverLoginDataBuilder, this.loginValidator, this.loginDispatcher);
        // Read only by the connectivity presenter factory that follows.
        this.backNavigationGuard = new AppComponentActivityProvider(this, builder);
        // Cached: the factory it yields shares networkModule's presenter field for this component.
        this.connectivityPresenterFactory = DoubleCheck.provider(ProvideServiceProviderFactory.create(builder.networkModule, this.loginRequest, this.preferenceStore, this.cloudSession, this.sipClient, this.serviceEndpoint, this.dataStoreRepository, this.backNavigationGuard, this.timeProvider));
        // contactRepository backs both presence requests below and is also injected directly into
        // the service.
        this.contactRepository = new AppComponentEProvider(this, builder);
        // dialogController and cloudStateStore are read only by the request providers below and,
        // in the case of dialogController, also by the service injector.
        this.dialogController = new SessionAccountFactory(this, builder);
        this.cloudStateStore = new SessionRepositoryFactory(this, builder);
        // The eight request providers from here on all need schedulerProvider, which is assigned
        // near the top. Each also takes one or two repository providers, and none of them is
        // wrapped in DoubleCheck itself.
        this.resetPresenceRequest = ProvideSessionWithCallFactory.create(builder.networkModule, this.contactRepository, this.schedulerProvider);
        this.updatePresenceRequest = ProvideSessionWithEventFactory.create(builder.networkModule, this.contactRepository, this.schedulerProvider);
        this.sipRegistrationRequest = ProvideCodecHandleFactory.create(builder.networkModule, this.dialogController, this.schedulerProvider);
        this.sipResetRequest = ProvideSessionFactory.create(builder.networkModule, this.sipClient, this.schedulerProvider);
        this.tlsResetRequest = ProvideSessionWithDeviceFactory.create(builder.networkModule, this.cloudSession, this.schedulerProvider);
        this.connectionRequest = ProvideSessionWithHandlerFactory.create(builder.networkModule, this.presenceSession, this.schedulerProvider);
        // The only request that takes two repositories, sipClient and cloudStateStore, so both
        // must be assigned before it.
        this.connectionStateRequest = ProvideConnectionStateHandleFactory.create(builder.networkModule, this.sipClient, this.cloudStateStore, this.schedulerProvider);
        this.loginStateRequest = ProvideNetworkHandleFactory.create(builder.networkModule, this.preferenceStore, this.schedulerProvider);
        // Unlike ActivityComponent, which memoizes its SaveForwardingToServerUseCase, this binding
        // adds no DoubleCheck and is passed uncached into cloudUseCases.
        this.saveForwardingUseCase = ProvideCallHandleFactory.create(builder.networkModule, this.dataStoreRepository, this.timeProvider, this.schedulerProvider);
        // presenceSyncService and presenceController both read preferenceStore, and
        // presenceController also reads presenceSession; both feed presenceSyncPresenter.
        this.presenceSyncService = ContactRepositoryFactory.create(builder.networkModule, this.preferenceStore, this.dataStoreRepository);
        this.presenceController = ServiceBindingFactory.create(builder.networkModule, this.presenceSession, this.preferenceStore);
        // presenceStateValidator and phoneNumberMapper depend only on networkModule, so they only
        // need to come before presenceSyncPresenter.
        this.presenceStateValidator = SettingsStoreFactory.create(builder.networkModule);
        this.phoneNumberMapper = ConfigFactory.create(builder.networkModule);
        // Needs six providers assigned above: schedulerProvider, preferenceStore,
        // presenceSyncService, presenceController, presenceStateValidator and phoneNumberMapper.
        this.presenceSyncPresenter = ProvideCallStateFactory.create(builder.networkModule, this.schedulerProvider, this.preferenceStore, this.presenceSyncService, this.presenceController, this.presenceStateValidator, this.phoneNumberMapper);
        // The eight requests share the type Provider<ObservableRequest>. Swapping two of them still
        // compiles but hands a stream to the wrong listener, so the order must follow
        // CloudUseCasesFactory.create's parameter list exactly.
        this.cloudUseCases = DoubleCheck.provider(CloudUseCasesFactory.create(this.resetPresenceRequest, this.updatePresenceRequest, this.sipRegistrationRequest, this.sipResetRequest, this.tlsResetRequest, this.connectionRequest, this.connectionStateRequest, this.loginStateRequest, this.saveForwardingUseCase, this.presenceSyncPresenter));
        // The remaining providers take only the component and builder, and among the fields shown
        // they are read only by the service injector below.
        this.backgroundExecutor = new SessionCryptoFactory(this, builder);
        this.mainScheduler = new SessionFormatterFactory(this, builder);
        this.notificationPresenter = new SessionWorkspaceFactory(this, builder);
        this.accessTokenManager = new SessionStoreFactory(this, builder);
        this.ringtonePlayer = new DataProvider(this, builder);
        this.audioManager = new DialerAudioManagerProvider(this, builder);
        this.syncJobScheduler = new CallLogProvider(this, builder);
        // Must stay the final assignment, because each of its twenty-two arguments is a field set
        // above; any argument read before its assignment would be captured as null.
        this.serviceInjector = SwyxMobileServiceInjector.create(this.contactsSyncQueue, this.callContextHolder, this.eventBus, this.sipServiceController, this.connectivityPresenterFactory, this.cloudUseCases, this.backgroundExecutor, this.mainScheduler, this.contactRepository, this.preferenceStore, this.dialogController, this.timeProvider, this.connectionState, this.sipClient, this.notificationPresenter, this.appContext, this.presenceSession, this.accessTokenManager, this.brandingService, this.ringtonePlayer, this.audioManager, this.syncJobScheduler);
    }

    @Override
    public void inject(SwyxMobileService instance) {
        serviceInjector.injectMembers(instance);
    }

    /**
     * Collects three modules and the parent. The setters return the builder for chaining, and each
     * build() creates an independent component with its own memoized instances.
     */
    public static final class Builder {
        private ServiceProvidesModule dataModule;
        private ServiceModule networkModule;
        private SessionModule handlerModule;
        ApplicationComponent dependencies;

        private Builder() {
        }

        /**
         * Missing modules are replaced by new default instances, but the parent has no default, so
         * leaving out setDependencies fails with IllegalStateException. For example,
         * builder().setDependencies(app).build() yields a component over a fresh
         * ServiceProvidesModule, ServiceModule and SessionModule.
         */
        public SwyxMobileServiceMembersInjector build() {
            if (dataModule == null) {
                this.dataModule = new ServiceProvidesModule();
            }
            if (networkModule == null) {
                this.networkModule = new ServiceModule();
            }
            if (handlerModule == null) {
                this.handlerModule = new SessionModule();
            }
            if (dependencies == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new ServiceComponent(this);
        }

        /**
         * This is the only module the caller can supply. A given ServiceModule is used as is
         * instead of the default, and checkNotNull rejects null at once.
         */
        public Builder setNetworkModule(ServiceModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Required: build() throws IllegalStateException until this has been called with a
         * non-null parent.
         */
        public Builder setDependencies(ApplicationComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
