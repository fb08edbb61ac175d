package com.tallerex.mobile2015.di.component;

import android.content.Context;
import android.media.AudioManager;

import com.tallerex.mobile2015.activities.ActivityNavigator;
import com.tallerex.mobile2015.config.FeatureConfig;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.core.log.LogWriter;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.data.repository.RegistrationRepository;
import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import com.tallerex.mobile2015.di.module.HandlerModule;
import com.tallerex.mobile2015.di.factory2.LocalDatabaseFactory;
import com.tallerex.mobile2015.di.module.ProvideAccountHandlerFactory;
import com.tallerex.mobile2015.di.module.ProvideActionHandlerFactory;
import com.tallerex.mobile2015.di.module.ProvideCacheHandlerFactory;
import com.tallerex.mobile2015.di.module.ProvideCacheManagerFactory;
import com.tallerex.mobile2015.di.module.ProvideCompositeHandlerFactory;
import com.tallerex.mobile2015.di.module.ProvideConnectionHandlerFactory;
import com.tallerex.mobile2015.di.module.ProvideConnectionUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvideContactUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvideIncomingHandlerFactory;
import com.tallerex.mobile2015.di.module.ProvideLoadDataUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvideMessageBuilderFactory;
import com.tallerex.mobile2015.di.module.ProvideMessageFormatterFactory;
import com.tallerex.mobile2015.di.module.ProvideNotificationFilterFactory;
import com.tallerex.mobile2015.di.module.ProvideNotificationUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvideOutgoingHandlerFactory;
import com.tallerex.mobile2015.di.module.ProvidePhoneStatusUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvidePhoneUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvidePresenceStatusUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvidePresenceUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvideProcessEventUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvideRegistrationUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvideSaveForwardingUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvideServiceInitializerFactory;
import com.tallerex.mobile2015.di.module.ProvideSettingsUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvideSipHandlerFactory;
import com.tallerex.mobile2015.di.module.ProvideSipUseCaseFactory;
import com.tallerex.mobile2015.di.module.ProvideTonePlayerFactory;
import com.tallerex.mobile2015.di.factory2.ServiceModule;
import com.tallerex.mobile2015.di.factory2.ServiceProvidesModule;
import com.tallerex.mobile2015.domain.app.AppLifecycle;
import com.tallerex.mobile2015.domain.call.CallRegistry;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.domain.device.DeviceInfo;
import com.tallerex.mobile2015.domain.device.DeviceStateMonitor;
import com.tallerex.mobile2015.domain.handler.AccountHandler;
import com.tallerex.mobile2015.domain.handler.CacheHandler;
import com.tallerex.mobile2015.domain.handler.CompositeHandler;
import com.tallerex.mobile2015.domain.handler.ConnectionHandler;
import com.tallerex.mobile2015.domain.handler.IncomingHandler;
import com.tallerex.mobile2015.domain.handler.OutgoingHandler;
import com.tallerex.mobile2015.domain.handler.SipHandler;
import com.tallerex.mobile2015.domain.interactor.LoadDataUseCase;
import com.tallerex.mobile2015.domain.interactor.ProcessEventUseCase;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.domain.interactor.UseCase;
import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;
import com.tallerex.mobile2015.domain.interactor.notification.NotificationFilter;
import com.tallerex.mobile2015.domain.interactor.notification.NotificationUseCase;
import com.tallerex.mobile2015.domain.interactor.presence.PresenceUseCase;
import com.tallerex.mobile2015.domain.manager.CallStateManager;
import com.tallerex.mobile2015.domain.manager.ConnectionManager;
import com.tallerex.mobile2015.domain.manager.ContactManager;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.domain.manager.PhoneManager;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.domain.manager.cache.CacheManager;
import com.tallerex.mobile2015.domain.message.MessageBuilder;
import com.tallerex.mobile2015.domain.message.MessageFormatter;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.service.ServiceInitializer;
import com.tallerex.mobile2015.service.SwyxMobileService;
import com.tallerex.mobile2015.service.SwyxMobileServiceInjector;
import com.tallerex.mobile2015.service.action.ActionHandler;
import com.tallerex.mobile2015.service.action.ActionSet;
import com.tallerex.mobile2015.service.action.ActionSetFactory;
import com.tallerex.mobile2015.util.sound.tone.TonePlayer;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the object graph for SwyxMobileService from three modules and an ApplicationComponent,
 * then fills the service's fields through inject. Each built instance keeps its own cached
 * providers, so two components yield two separate sets of scoped objects.
 */
public final class ServiceComponent implements SwyxMobileServiceMembersInjector {
    private Provider<CompositeHandler> compositeHandler;
    private Provider<ProcessEventUseCase> processEventUseCase;
    private Provider<ActivityNavigator> activityNavigator;
    private Provider<Factory<ActionHandler>> actionHandlerFactory;
    private Provider<PhoneManager> phoneManager;
    private Provider<UseCase> phoneUseCase;
    private Provider<UseCase> phoneStatusUseCase;
    private Provider<SettingsStore> dialogController;
    private Provider<UseCase> settingsUseCase;
    private Provider<UseCase> sipUseCase;
    private Provider<UseCase> contactUseCase;
    private Provider<UseCase> connectionUseCase;
    private Provider<RegistrationRepository> registrationRepository;
    private Provider<UseCase> registrationUseCase;
    private Provider<UseCase> presenceStatusUseCase;
    private Provider<SaveForwardingToServerUseCase> saveForwardingUseCase;
    private Provider<NotificationFilter> notificationFilter;
    private Provider<MessageFormatter> messageFormatter;
    private Provider<MessageBuilder> messageBuilder;
    private Provider<TonePlayer> tonePlayer;
    private Provider<NotificationUseCase> notificationUseCase;
    private Provider<ActionSet> actionSet;
    private Provider<DeviceStateMonitor> deviceStateMonitor;
    private Provider<DeviceInfo> deviceInfo;
    private Provider<LogWriter> logWriter;
    private Provider<ContactRepository> contactRepository;
    private Provider<com.tallerex.mobile2015.rx.Provider<CallTracker>> contactsSyncQueue;
    private Provider<RingtonePlayer> ringtonePlayer;
    private Provider<AppLifecycle> appLifecycle;
    private Provider<AudioManager> audioManager;
    private Provider<EventBus> eventBus;
    private Provider<FeatureConfig> featureConfig;
    private Provider<SchedulerProvider> schedulerProvider;
    private MembersInjector<SwyxMobileService> serviceInjector;
    private Provider<PresenceManager> preferenceStore;
    private Provider<PresenceUseCase> presenceUseCase;
    private Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreRepository;
    private Provider<LoadDataUseCase> loadDataUseCase;
    private Provider<ServiceInitializer> serviceInitializer;
    private Provider<AccountSettings> timeProvider;
    private Provider<AccountHandler> accountHandler;
    private Provider<ConnectionManager> connectionManager;
    private Provider<ConnectionHandler> connectionHandler;
    private Provider<SipService> sipClient;
    private Provider<CallRegistry> callRegistry;
    private Provider<Factory<DataStore>> dataStoreFactory;
    private Provider<ContactManager> contactManager;
    private Provider<Context> appContext;
    private Provider<TenantDataCache> cacheRepository;
    private Provider<CacheManager> cacheManager;
    private Provider<CacheHandler> cacheHandler;
    private Provider<BrandingManager> brandingManager;
    private Provider<SipHandler> sipHandler;
    private Provider<CallStateManager> callStateManager;
    private Provider<IncomingHandler> incomingHandler;
    private Provider<OutgoingHandler> outgoingHandler;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Private so that instances come only from Builder.build. By then the dependencies have been
     * checked and any missing modules replaced with defaults.
     */
    private ServiceComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Wires every provider in dependency order. Each create call captures the Provider object it
     * is given, so a field must be assigned before any line that passes it on. Moving a line above
     * its inputs would hand over null, which fails only when get() is later called. Providers
     * wrapped in DoubleCheck.provider return the first instance for the life of this component;
     * the bare factories call their module again on every get().
     */
    private void initialize(Builder builder) {
        // These providers take this and builder and are created first, so the factories below can
        // capture them.
        this.contactsSyncQueue = new SessionEventQueueFactory(this, builder);
        this.appLifecycle = new AppLifecycleProvider(this, builder);
        this.eventBus = new EventBusProvider(this, builder);
        this.schedulerProvider = new ServiceSchedulerProvider(this, builder);
        this.preferenceStore = new PresenceManagerProvider(this, builder);
        this.presenceUseCase = ProvidePresenceUseCaseFactory.create(builder.dataModule, this.schedulerProvider, this.preferenceStore);
        this.dataStoreRepository = new DataStoreRepositoryProvider(this, builder);
        // Cached, so the service initializer and any later caller share one LoadDataUseCase per
        // component.
        this.loadDataUseCase = DoubleCheck.provider(ProvideLoadDataUseCaseFactory.create(builder.networkModule, this.schedulerProvider, this.dataStoreRepository));
        this.serviceInitializer = DoubleCheck.provider(ProvideServiceInitializerFactory.create(builder.networkModule, this.presenceUseCase, this.loadDataUseCase));
        this.timeProvider = new AccountSettingsProvider(this, builder);
        this.accountHandler = ProvideAccountHandlerFactory.create(builder.handlerModule, this.timeProvider);
        this.connectionManager = new ConnectionManagerProvider(this, builder);
        this.connectionHandler = ProvideConnectionHandlerFactory.create(builder.handlerModule, this.connectionManager);
        this.sipClient = new SipServiceProvider(this, builder);
        this.callRegistry = new CallRegistryProvider(this, builder);
        this.dataStoreFactory = new DataStoreFactoryProvider(this, builder);
        this.contactManager = new ContactManagerProvider(this, builder);
        this.appContext = new AppComponentContextProvider(this, builder);
        // cacheRepository needs appContext, so the context provider must exist before this line.
        this.cacheRepository = LocalDatabaseFactory.create(builder.handlerModule, this.appContext);
        this.cacheManager = ProvideCacheManagerFactory.create(builder.handlerModule, this.dataStoreRepository, this.cacheRepository);
        this.cacheHandler = ProvideCacheHandlerFactory.create(builder.handlerModule, this.cacheManager);
        this.brandingManager = new BrandingManagerProvider(this, builder);
        // sipHandler is not cached, and it feeds both incomingHandler and outgoingHandler. Each of
        // those asks it separately, so its module is called once per handler.
        this.sipHandler = ProvideSipHandlerFactory.create(builder.handlerModule, this.sipClient, this.callRegistry, this.dataStoreFactory, this.contactManager, this.cacheHandler, this.brandingManager);
        this.callStateManager = new CallStateManagerProvider(this, builder);
        this.incomingHandler = ProvideIncomingHandlerFactory.create(builder.handlerModule, this.sipHandler, this.callStateManager);
        this.outgoingHandler = ProvideOutgoingHandlerFactory.create(builder.handlerModule, this.sipHandler, this.callStateManager);
        this.compositeHandler = ProvideCompositeHandlerFactory.create(builder.handlerModule, this.incomingHandler, this.outgoingHandler);
        // Cached, so this provider resolves the account, connection and composite handler chain at
        // most once, however often the use case is requested.
        this.processEventUseCase = DoubleCheck.provider(ProvideProcessEventUseCaseFactory.create(builder.handlerModule, this.schedulerProvider, this.accountHandler, this.connectionHandler, this.compositeHandler));
        this.activityNavigator = new ActivityNavigatorProvider(this, builder);
        // A cached Provider of a Factory<ActionHandler>: the same Factory object comes back each
        // time, and it is wired to the cached processEventUseCase.
        this.actionHandlerFactory = DoubleCheck.provider(ProvideActionHandlerFactory.create(builder.networkModule, this.processEventUseCase, this.preferenceStore, this.contactManager, this.sipClient, this.callRegistry, this.dataStoreRepository, this.activityNavigator, this.timeProvider));
        this.phoneManager = new PhoneManagerProvider(this, builder);
        this.phoneUseCase = DoubleCheck.provider(ProvidePhoneUseCaseFactory.create(builder.networkModule, this.phoneManager, this.schedulerProvider));
        this.phoneStatusUseCase = DoubleCheck.provider(ProvidePhoneStatusUseCaseFactory.create(builder.networkModule, this.phoneManager, this.schedulerProvider));
        this.dialogController = new SettingsStoreProvider(this, builder);
        this.settingsUseCase = DoubleCheck.provider(ProvideSettingsUseCaseFactory.create(builder.networkModule, this.dialogController, this.schedulerProvider));
        this.sipUseCase = DoubleCheck.provider(ProvideSipUseCaseFactory.create(builder.networkModule, this.sipClient, this.schedulerProvider));
        this.contactUseCase = DoubleCheck.provider(ProvideContactUseCaseFactory.create(builder.networkModule, this.contactManager, this.schedulerProvider));
        this.connectionUseCase = DoubleCheck.provider(ProvideConnectionUseCaseFactory.create(builder.networkModule, this.connectionManager, this.schedulerProvider));
        this.registrationRepository = new RegistrationRepositoryProvider(this, builder);
        this.registrationUseCase = DoubleCheck.provider(ProvideRegistrationUseCaseFactory.create(builder.networkModule, this.sipClient, this.registrationRepository, this.schedulerProvider));
        this.presenceStatusUseCase = DoubleCheck.provider(ProvidePresenceStatusUseCaseFactory.create(builder.networkModule, this.preferenceStore, this.schedulerProvider));
        this.saveForwardingUseCase = DoubleCheck.provider(ProvideSaveForwardingUseCaseFactory.create(builder.networkModule, this.dataStoreRepository, this.timeProvider, this.schedulerProvider));
        this.notificationFilter = ProvideNotificationFilterFactory.create(builder.networkModule, this.preferenceStore, this.dataStoreRepository);
        this.messageFormatter = ProvideMessageFormatterFactory.create(builder.networkModule, this.connectionManager, this.preferenceStore);
        this.messageBuilder = ProvideMessageBuilderFactory.create(builder.networkModule);
        // Cached, so the notification use case and any later caller share one TonePlayer per
        // component.
        this.tonePlayer = DoubleCheck.provider(ProvideTonePlayerFactory.create(builder.networkModule));
        this.notificationUseCase = DoubleCheck.provider(ProvideNotificationUseCaseFactory.create(builder.networkModule, this.schedulerProvider, this.preferenceStore, this.notificationFilter, this.messageFormatter, this.messageBuilder, this.tonePlayer));
        // Eight of these arguments share the type Provider<UseCase>. Swapping two of them still
        // compiles but wires the wrong use case into the ActionSet, so the order must follow
        // create's parameter list exactly.
        this.actionSet = ActionSetFactory.create(this.phoneUseCase, this.phoneStatusUseCase, this.settingsUseCase, this.sipUseCase, this.contactUseCase, this.connectionUseCase, this.registrationUseCase, this.presenceStatusUseCase, this.saveForwardingUseCase, this.notificationUseCase);
        this.deviceStateMonitor = new DeviceStateMonitorProvider(this, builder);
        this.deviceInfo = new DeviceInfoProvider(this, builder);
        this.logWriter = new LogWriterProvider(this, builder);
        this.contactRepository = new ContactRepositoryProvider(this, builder);
        this.ringtonePlayer = new RingtonePlayerProvider(this, builder);
        this.audioManager = new AudioManagerProvider(this, builder);
        this.featureConfig = new FeatureConfigProvider(this, builder);
        // Every provider must already be assigned when it is captured here, which is why this line
        // comes last. The argument order must match SwyxMobileServiceInjector.create.
        this.serviceInjector = SwyxMobileServiceInjector.create(this.contactsSyncQueue, this.appLifecycle, this.eventBus, this.serviceInitializer, this.actionHandlerFactory, this.actionSet, this.deviceStateMonitor, this.deviceInfo, this.phoneManager, this.preferenceStore, this.dialogController, this.timeProvider, this.callStateManager, this.sipClient, this.logWriter, this.appContext, this.connectionManager, this.contactRepository, this.cacheManager, this.ringtonePlayer, this.audioManager, this.featureConfig);
    }

    /**
     * Fills the service's injected fields from the providers above. Repeated calls reuse this
     * component's cached instances.
     */
    @Override
    public void inject(SwyxMobileService instance) {
        serviceInjector.injectMembers(instance);
    }

    public static final class Builder {
        private ServiceProvidesModule dataModule;
        private ServiceModule networkModule;
        private HandlerModule handlerModule;
        ApplicationComponent dependencies;

        private Builder() {
        }

        /**
         * dataModule and handlerModule have no setters, so build always creates default instances
         * of them. networkModule falls back to a default only when it was never set. dependencies
         * has no default: if it is missing, build throws IllegalStateException naming
         * ApplicationComponent.
         */
        public SwyxMobileServiceMembersInjector build() {
            if (dataModule == null) {
                this.dataModule = new ServiceProvidesModule();
            }
            if (networkModule == null) {
                this.networkModule = new ServiceModule();
            }
            if (handlerModule == null) {
                this.handlerModule = new HandlerModule();
            }
            if (dependencies == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new ServiceComponent(this);
        }

        /**
         * Passing null throws NullPointerException here instead of quietly falling back to the
         * default module in build.
         */
        public Builder setNetworkModule(ServiceModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Required before build, and null is rejected at once with NullPointerException.
         */
        public Builder setDependencies(ApplicationComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
