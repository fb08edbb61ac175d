/*
 * Builds the application-wide object graph and hands objects out through getters and two inject
 * methods. The builder requires an AppModule and default-constructs the connector, activity and
 * service modules, and the private constructor wires every provider in one pass through
 * initialize(). Most bindings are wrapped in DoubleCheck, so each such object is created on its
 * first request and is then shared by every getter and injector of the same component instance.
 * Several uncached providers feed only a cached binding, which makes their result shared in
 * practice. Each provider receives fields assigned before it, so the assignment order in
 * initialize() follows the dependencies, and a second component built from another builder keeps
 * its own separate caches.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;

import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.activities.CallVolumeObserver;
import com.tallerex.mobile2015.activities.ExecutorScheduler;
import com.tallerex.mobile2015.activities.MainThreadScheduler;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.activities.SwyxApplicationMembersInjector;
import com.tallerex.mobile2015.data.repository.AccessTokenManager;
import com.tallerex.mobile2015.data.repository.AccountRepositoryImpl;
import com.tallerex.mobile2015.data.repository.AccountRepositoryFactory;
import com.tallerex.mobile2015.data.repository.CloudConnectorFactory;
import com.tallerex.mobile2015.data.repository.CloudConnectorImpl;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.data.repository.ContactFavoritesRepository;
import com.tallerex.mobile2015.data.repository.ContactFavoritesRepositoryFactory;
import com.tallerex.mobile2015.data.repository.ContactRepositoryFactory;
import com.tallerex.mobile2015.data.repository.ContactDataRepository;
import com.tallerex.mobile2015.data.repository.ContactStateFactory;
import com.tallerex.mobile2015.data.repository.CurrentUserRepository;
import com.tallerex.mobile2015.data.repository.CurrentUserRepositoryFactory;
import com.tallerex.mobile2015.data.repository.PjsipManagerImpl;
import com.tallerex.mobile2015.data.repository.PjsipManagerImplFactory;
import com.tallerex.mobile2015.data.repository.RecentCallsRepositoryFactory;
import com.tallerex.mobile2015.data.repository.RecentCallsRepositoryImpl;
import com.tallerex.mobile2015.data.repository.contact.ContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.LocalContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.PhonebookContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.RemoteContactDatasource;
import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import com.tallerex.mobile2015.di.factory2.ActivityProvidesModule;
import com.tallerex.mobile2015.di.factory2.AppModule;
import com.tallerex.mobile2015.di.factory2.AudioControllerFactory;
import com.tallerex.mobile2015.di.factory2.AudioControllerFactory2;
import com.tallerex.mobile2015.di.factory2.BackgroundExecutorFactory;
import com.tallerex.mobile2015.di.factory2.CallHandlerFactory;
import com.tallerex.mobile2015.di.factory2.WrappedSessionFactory;
import com.tallerex.mobile2015.di.factory2.ApiFactory;
import com.tallerex.mobile2015.di.factory2.ChannelBindingFactory;
import com.tallerex.mobile2015.di.factory2.ConnectionFactory2;
import com.tallerex.mobile2015.di.factory2.CallBindingFactory;
import com.tallerex.mobile2015.di.factory2.ConnectivityManagerFactory;
import com.tallerex.mobile2015.di.factory2.ConnectorModule;
import com.tallerex.mobile2015.di.factory2.ContactListFactory;
import com.tallerex.mobile2015.di.factory2.ContextFactory;
import com.tallerex.mobile2015.di.factory2.ControllerBindingFactory;
import com.tallerex.mobile2015.di.factory2.DialerStateFactory;
import com.tallerex.mobile2015.di.factory2.ExecutorFactory;
import com.tallerex.mobile2015.di.factory2.InteractorBindingFactory;
import com.tallerex.mobile2015.di.factory2.JobDispatcherFactory;
import com.tallerex.mobile2015.di.factory2.LocalDatabaseFactory;
import com.tallerex.mobile2015.di.factory2.LocalRepositoryFactory;
import com.tallerex.mobile2015.di.factory2.LocalStorageFactory;
import com.tallerex.mobile2015.di.factory2.PresenterFactory;
import com.tallerex.mobile2015.di.factory2.ProvideActivityFactory;
import com.tallerex.mobile2015.di.factory2.ProvideActivityHelperFactory;
import com.tallerex.mobile2015.di.factory2.ProvideAudioControllerFactory;
import com.tallerex.mobile2015.di.factory2.ProvideAudioManagerFactory;
import com.tallerex.mobile2015.di.factory2.ProvideBaseActivityFactory;
import com.tallerex.mobile2015.di.factory2.ProvideCallControllerFactory2;
import com.tallerex.mobile2015.di.factory2.ProvideCallManagerFactory2;
import com.tallerex.mobile2015.di.factory2.ProvideContactRepositoryFactory;
import com.tallerex.mobile2015.di.factory2.ProvideContactsFactory;
import com.tallerex.mobile2015.di.factory2.ProvideDeviceStorageFactory;
import com.tallerex.mobile2015.di.factory2.ProvideLocalRepositoryFactory;
import com.tallerex.mobile2015.di.factory2.ProvideNotificationJobFactory;
import com.tallerex.mobile2015.di.factory2.ProvidePjsipFactory;
import com.tallerex.mobile2015.di.factory2.ProvideRepositoryFactory;
import com.tallerex.mobile2015.di.factory2.ProvideRepositoryFactory2;
import com.tallerex.mobile2015.di.factory2.ProvideSettingsFactory;
import com.tallerex.mobile2015.di.factory2.ProvideStateFactory;
import com.tallerex.mobile2015.di.factory2.ProvideTaskFactory;
import com.tallerex.mobile2015.di.factory2.ProvideTelephonyFactory;
import com.tallerex.mobile2015.di.factory2.RegisterCloudConnectorFactory;
import com.tallerex.mobile2015.di.factory2.RegisterEventBusFactory;
import com.tallerex.mobile2015.di.factory2.RepositoryBinderFactory;
import com.tallerex.mobile2015.di.factory2.RepositoryBindingFactory2;
import com.tallerex.mobile2015.di.factory2.RepositoryFactory;
import com.tallerex.mobile2015.di.factory2.RepositoryFactory2;
import com.tallerex.mobile2015.di.factory2.RepositoryListFactory;
import com.tallerex.mobile2015.di.factory2.SchedulerBindingFactory;
import com.tallerex.mobile2015.di.factory2.TaskRunnerBindingFactory;
import com.tallerex.mobile2015.di.factory2.ServiceProvidesModule;
import com.tallerex.mobile2015.di.factory2.StorageFactory;
import com.tallerex.mobile2015.di.factory2.UserRepositoryFactory;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.data.repository.contact.XingContactRepository;
import com.tallerex.mobile2015.di.factory2.EventBusFactory;
import com.tallerex.mobile2015.di.factory2.RepositoryBindingFactory;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.domain.call.CallContextHolder;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.rx.ZipFilesRequest;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.ConnectionStatus;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier;
import com.tallerex.mobile2015.platform.network.ResponseProvider;
import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;
import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.platform.network.CallFactoryProvider;
import com.tallerex.mobile2015.platform.network.ResponseProviderSingleton;
import com.tallerex.mobile2015.platform.network.TaskExecutor;
import com.tallerex.mobile2015.contactimage.ContactImageLoader;
import com.tallerex.mobile2015.contactimage.ContactImageLoaderFactory;
import com.tallerex.mobile2015.platform.notification.NotificationPresenter;
import com.tallerex.mobile2015.prefs.ConnectivityChecker;
import com.tallerex.mobile2015.prefs.ConnectivityCheckerFactory;
import com.tallerex.mobile2015.prefs.TelephonyStateListener;
import com.tallerex.mobile2015.prefs.TelephonyStateListenerFactory;
import com.tallerex.mobile2015.sync.SyncJobScheduler;
import com.tallerex.mobile2015.dialing.AudioModeChecker;
import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.dialing.ConditionalAction;
import com.tallerex.mobile2015.dialing.LogReporter;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.widget.BaseWidgetProvider;
import com.tallerex.mobile2015.widget.BaseWidgetProviderMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Provider;

public final class DaggerAppComponent implements ApplicationComponent {
  /**
   * Cached application Context built from the AppModule alone; most providers below take it as an
   * input, so it is assigned first.
   */
  private Provider<Context> appContext;

  /**
   * Cached AccountSettings shared by the widget injector, the contact datasources, the SIP
   * manager, the cloud connector and the branding providers.
   */
  private Provider<AccountSettings> accountSettingsProvider;

  private Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcherProvider;

  /**
   * Holds the rx Provider wrapper around DataStore, not a DataStore; getDataStoreProvider()
   * returns the wrapper itself.
   */
  private Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider;

  private Provider<AccountRepositoryImpl> accountRepositoryProvider;

  private Provider<PresenceSession> presenceSessionProvider;

  private Provider<ContactNameFormatter> contactNameFormatterProvider;

  private Provider<CurrentUserRepository> currentUserRepositoryProvider;

  private Provider<PresenceManager> presenceManagerProvider;

  private Provider<AccessTokenManager> accessTokenManagerProvider;

  private Provider<BackNavigationGuard> backNavigationGuardProvider;

  private Provider<SyncJobScheduler> syncJobSchedulerProvider;

  private Provider<LogToggle> logToggleProvider;

  private Provider<TelephonyStateListener> telephonyStateListenerProvider;

  private Provider<ConnectionMonitor> connectionMonitorProvider;

  /**
   * A MembersInjector fills the fields of an object that already exists instead of constructing
   * one.
   */
  private MembersInjector<SwyxApplication> swyxApplicationInjector;

  /**
   * Local-package ContactRepository, a different type from the repository.ContactRepository held
   * in contactRepositoryProvider.
   */
  private Provider<com.tallerex.mobile2015.data.repository.local.ContactRepository> localStorageProvider;

  private Provider<RemoteContactDatasource> serverContactDatasourceProvider;

  private Provider<XingContactRepository> phonebookContactDatasourceProvider;

  private Provider<LocalContactDatasource> localContactDatasourceProvider;

  private Provider<PhonebookContactDatasource> accountContactDatasourceProvider;

  /**
   * Cached list built from the four contact datasource providers below it.
   */
  private Provider<List<ContactDatasource>> contactDatasourcesProvider;

  private Provider<ContactImageLoader> contactImageLoaderProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<ContactDataRepository> contactRepositoryImplProvider;

  private Provider<ContactRepository> contactRepositoryProvider;

  private Provider<RecentCallsRepositoryImpl> recentCallsRepositoryImplProvider;

  private Provider<VoicemailService> recentCallsRepositoryProvider;

  private MembersInjector<BaseWidgetProvider> baseSwyxAppWidgetProviderInjector;

  private Provider<ServiceEndpoint> serviceEndpointProvider;

  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<BackgroundExecutor> screenStateProvider;

  private Provider<ExecutorScheduler> executorSchedulerProvider;

  private Provider<MainThreadScheduler> mainThreadSchedulerProvider;

  private Provider<ResponseProvider> screenMonitorProvider;

  private Provider<ObserveSchedulerSupplier> screenControllerProvider;

  private Provider<ContactFavoritesRepository> contactFavoritesRepositoryProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<SettingsStore> settingsStoreProvider;

  private Provider<CloudStateStore> cloudStateStoreProvider;

  private Provider<TenantDataCache> tenantDataCacheProvider;

  private Provider<PjsipManagerImpl> pjsipManager;

  private Provider<SipService> sipServiceProvider;

  private Provider<ConnectivityChecker> connectivityCheckerProvider;

  private Provider<ConnectionStatus> connectionStateProvider;

  private Provider<CloudConnectorImpl> cloudConnector;

  private Provider<CloudSessionService> cloudSessionServiceProvider;

  private Provider<ConnectivityManager> connectivityManager;

  /**
   * ioExecutor and callbackExecutor have the same type and are told apart only by the factory that
   * builds them and by their argument position.
   */
  private Provider<ThreadPoolExecutor> ioExecutor;

  private Provider<ThreadPoolExecutor> callbackExecutor;

  /**
   * A Dagger Factory handed out as a value by getDataStoreFactory(); calling get() on that Factory
   * is separate from this component's cache.
   */
  private Provider<dagger.internal.Factory<DataStore>> dataStoreFactoryProvider;

  private Provider<CallContextHolder> callTrackerSourceProvider;

  private Provider<com.tallerex.mobile2015.rx.Provider<CallTracker>> callTrackerProvider;

  private Provider<BrandingManager> brandingManagerProvider;

  private Provider<BrandLogoProvider> brandLogoProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<AudioManager> audioManager;

  private Provider<BluetoothAudioManager> bluetoothAudioManagerProvider;

  private Provider<RingtonePlayer> ringtonePlayerProvider;

  private Provider<AudioModeChecker> audioModeCheckerProvider;

  private Provider<ConditionalAction> conditionalActionProvider;

  private Provider<CallVolumeObserver> callVolumeObserverProvider;

  private Provider<BaseRequest> baseRequestProvider;

  private Provider<ZipFilesRequest> zipFilesRequestProvider;

  private Provider<LogReporter> logReporterProvider;

  private Provider<NotificationPresenter> notificationPresenterProvider;

  /**
   * Private, and called only from Builder.build() after every module field is non-null, so
   * initialize() reads the builder's modules without null checks.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Each builder yields its own component, and cached objects are never shared between two
   * components.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * DoubleCheck.provider defers the call to its delegate until the first get(), so wiring here
   * does not build the cached objects themselves. A field passed to a factory before its own
   * assignment would still be null, which is why the order below must follow the dependencies.
   */
  private void initialize(final Builder builder) {  
    // The first get() calls the factory, and every later get() on this component returns that same
    // Context.
    this.appContext = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.accountSettingsProvider =
        DoubleCheck.provider(
            ProvideTelephonyFactory.create(builder.appModule, this.appContext));
    // Its only consumer is syncJobSchedulerProvider.
    this.jobDispatcherProvider =
        DoubleCheck.provider(JobDispatcherFactory.create(builder.appModule, appContext));
    // Depends only on the connector module, which build() always creates by default.
    this.dataStoreProvider =
        DoubleCheck.provider(DialerStateFactory.create(builder.connectorModule));
    // Takes no module, only the context. Its cached result feeds presenceSessionProvider and
    // accountContactDatasourceProvider.
    this.accountRepositoryProvider =
        DoubleCheck.provider(AccountRepositoryFactory.create(appContext));
    // Cached, so getPresenceSession(), the current user repository and the contact repository all
    // get the same PresenceSession.
    this.presenceSessionProvider =
        DoubleCheck.provider(
            RepositoryBindingFactory2.create(builder.appModule, accountRepositoryProvider));
    // Not cached. currentUserRepositoryProvider and contactRepositoryImplProvider each go back to
    // the module through this provider, so no shared formatter is guaranteed.
    this.contactNameFormatterProvider =
        ControllerBindingFactory.create(builder.appModule, accountSettingsProvider);
    // Not cached, and presenceManagerProvider is its only consumer. That provider is cached, so
    // getPresenceManager() always returns the same PresenceManager.
    this.currentUserRepositoryProvider =
        CurrentUserRepositoryFactory.newInstance(
            dataStoreProvider, presenceSessionProvider, contactNameFormatterProvider);
    // The cached PresenceManager is passed to the sync job scheduler, the contact repository, the
    // widget injector, the SIP manager and the cloud connector.
    this.presenceManagerProvider =
        DoubleCheck.provider(
            UserRepositoryFactory.create(builder.appModule, currentUserRepositoryProvider));
    // Shared by the sync job scheduler, the data store factory and getAccessTokenManager().
    this.accessTokenManagerProvider =
        DoubleCheck.provider(ProvideRepositoryFactory2.create(
            builder.connectorModule, this.appContext));
    // Not cached, so getBackNavigationGuard() and the sync job scheduler below may each receive a
    // different instance.
    this.backNavigationGuardProvider =
        ProvideActivityHelperFactory.create(builder.appModule, this.appContext);
    // Takes five providers, all assigned above. Moving any of those assignments below this line
    // would hand the factory a null provider.
    this.syncJobSchedulerProvider =
        DoubleCheck.provider(
            ProvideNotificationJobFactory.create(
                builder.appModule,
                jobDispatcherProvider,
                presenceManagerProvider,
                accessTokenManagerProvider,
                backNavigationGuardProvider,
                appContext));
    // Depends on syncJobSchedulerProvider, so it has to come after it.
    this.logToggleProvider =
        DoubleCheck.provider(
            CallHandlerFactory.create(
                builder.appModule, accountSettingsProvider, syncJobSchedulerProvider));
    // MembersInjectors.noOp() means no field injection runs after the listener is constructed.
    // This provider is not cached, and its only consumer is the cached connectionMonitorProvider.
    this.telephonyStateListenerProvider =
        TelephonyStateListenerFactory.create(MembersInjectors.noOp(), appContext);
    // The cached ConnectionMonitor is shared by the application injector, the SIP manager and
    // getConnectionMonitor().
    this.connectionMonitorProvider =
        DoubleCheck.provider(
            CallBindingFactory.create(builder.appModule, telephonyStateListenerProvider));
    // SwyxApplication's fields come from four providers that are all cached. The application
    // therefore sees the same objects that getAccountSettings(), getLogToggle(), getConnectionMonitor() and
    // getSyncJobScheduler() return.
    this.swyxApplicationInjector =
        SwyxApplicationMembersInjector.create(
            accountSettingsProvider, logToggleProvider, connectionMonitorProvider,
            syncJobSchedulerProvider);
    // Cached local storage shared by the server datasource, the contact repository implementation
    // and the favorites repository.
    this.localStorageProvider =
        DoubleCheck.provider(LocalStorageFactory.create(builder.appModule, appContext));
    // This reads through the same cached DataStore provider, AccountSettings and com.tallerex.mobile2015.data.repository.local.ContactRepository that
    // the other repositories here use.
    this.serverContactDatasourceProvider = DoubleCheck.provider(ProvideContactRepositoryFactory.create(
        builder.connectorModule, 
        dataStoreProvider, 
        accountSettingsProvider,
        localStorageProvider));
    // Built from the context and account settings. It is passed second in the datasource list.
    this.phonebookContactDatasourceProvider = DoubleCheck.provider(RepositoryFactory2.create(builder.appModule, appContext, accountSettingsProvider));
    // Passed third in the datasource list, and takes the same inputs as the one above.
    this.localContactDatasourceProvider = DoubleCheck.provider(RepositoryFactory.create(builder.appModule, appContext, accountSettingsProvider));
    // Passed fourth in the list. It is the only datasource that also needs the account repository.
    this.accountContactDatasourceProvider = DoubleCheck.provider(LocalRepositoryFactory.create(builder.appModule, dataStoreProvider, accountSettingsProvider, accountRepositoryProvider));
    // The four datasources are passed by position: server, xing, local, phonebook. Each is
    // cached, so the list holds the same objects as the individual providers.
    this.contactDatasourcesProvider = DoubleCheck.provider(RepositoryListFactory.create(builder.appModule, serverContactDatasourceProvider, phonebookContactDatasourceProvider, localContactDatasourceProvider, accountContactDatasourceProvider));
    // Not cached. ContactDataRepository pulls it through this provider.
    this.contactImageLoaderProvider = ContactImageLoaderFactory.create(appContext, dataStoreProvider);
    // Cached, so the contact repository, the widget injector and getEventBus() share one bus.
    this.eventBusProvider =
        DoubleCheck.provider(EventBusFactory.create(builder.appModule, appContext));
    // The implementation is not cached. The wrapped binding on the next assignment is what gets
    // shared, so getContactRepository() and the widget injector see one ContactRepository.
    this.contactRepositoryImplProvider =
        ContactRepositoryFactory.create(
            contactDatasourcesProvider,
            localStorageProvider, contactImageLoaderProvider, presenceManagerProvider,
            appContext, contactNameFormatterProvider, presenceSessionProvider, eventBusProvider);
    this.contactRepositoryProvider =
        DoubleCheck.provider(
            RepositoryBindingFactory.create(builder.appModule, contactRepositoryImplProvider));
    // Same pattern as contacts: an uncached implementation, followed by a cached
    // VoicemailService binding.
    this.recentCallsRepositoryImplProvider = RecentCallsRepositoryFactory.create(dataStoreProvider);
    this.recentCallsRepositoryProvider =
        DoubleCheck.provider(
            ProvideRepositoryFactory.create(
                builder.appModule, recentCallsRepositoryImplProvider));
    // Each widget passed to injectWidget() receives the same five cached objects that this
    // component's getters return.
    this.baseSwyxAppWidgetProviderInjector =
        BaseWidgetProviderMembersInjector.create(
            accountSettingsProvider, contactRepositoryProvider, presenceManagerProvider,
            recentCallsRepositoryProvider, eventBusProvider);
    // Cached endpoint from the connector module and the context. Apart from its getter, its only
    // consumer is the data store factory.
    this.serviceEndpointProvider =
        DoubleCheck.provider(StorageFactory.create(builder.connectorModule, appContext));
    // The TaskExecutor factory comes from getInstance() without inputs, and caching it lets the
    // background executor and the executor scheduler share one TaskExecutor.
    this.taskExecutorProvider = DoubleCheck.provider(CallFactoryProvider.getInstance());
    // Despite its name, this field holds the BackgroundExecutor that getBackgroundExecutor()
    // returns.
    this.screenStateProvider = DoubleCheck.provider(TaskRunnerBindingFactory.create(builder.activityProvidesModule, taskExecutorProvider));
    // Its only consumer is schedulerProvider.
    this.executorSchedulerProvider = DoubleCheck.provider(ProvideBaseActivityFactory.create(builder.activityProvidesModule, taskExecutorProvider));
    // Needs only the activity module. screenControllerProvider wraps it.
    this.mainThreadSchedulerProvider =
        DoubleCheck.provider(ProvideActivityFactory.create(builder.activityProvidesModule));
    this.screenMonitorProvider =
        DoubleCheck.provider(
            ChannelBindingFactory.create(builder.appModule, ResponseProviderSingleton.getInstance()));
    // Holds the ObserveSchedulerSupplier returned by getObserveSchedulerSupplier(), and it also
    // feeds schedulerProvider.
    this.screenControllerProvider =
        DoubleCheck.provider(SchedulerBindingFactory.create(builder.activityProvidesModule, mainThreadSchedulerProvider));
    // Not cached. It is reachable only through groupRepositoryProvider, which is cached and
    // returned by getGroupRepository().
    this.contactFavoritesRepositoryProvider =
        ContactFavoritesRepositoryFactory.create(
            dataStoreProvider, localStorageProvider, accountSettingsProvider);
    this.groupRepositoryProvider =
        DoubleCheck.provider(InteractorBindingFactory.create(builder.appModule, contactFavoritesRepositoryProvider));
    // The module wraps the factory from ContactStateFactory.getInstance(), and the cached store is
    // shared by the SIP manager and getSettingsStore().
    this.settingsStoreProvider =
        DoubleCheck.provider(RepositoryBinderFactory.create(builder.appModule, ContactStateFactory.getInstance()));
    // Needs only the connector module. It is shared by the SIP manager, the data store factory and
    // getCloudStateStore().
    this.cloudStateStoreProvider =
        DoubleCheck.provider(
            ProvideLocalRepositoryFactory.create(builder.connectorModule));
    // Not cached, and its only consumer is the SIP manager below. It is the only binding that uses
    // the service module.
    this.tenantDataCacheProvider =
        LocalDatabaseFactory.create(builder.serviceProvidesModule, this.appContext);
    // This needs seven providers, all assigned above. PjsipManagerImpl itself is not cached. Its
    // only consumer is the cached SipService on the next assignment, so getSipService() always returns
    // one instance.
    this.pjsipManager =
          PjsipManagerImplFactory.create(
              dataStoreProvider,
              accountSettingsProvider,
              settingsStoreProvider,
              connectionMonitorProvider,
              cloudStateStoreProvider,
              presenceManagerProvider,
              tenantDataCacheProvider);
    this.sipServiceProvider =
        DoubleCheck.provider(ProvidePjsipFactory.create(builder.appModule, pjsipManager));
    // Not cached. The cached ConnectionStatus returned by getConnectionStatus() holds the instance it
    // received.
    this.connectivityCheckerProvider = ConnectivityCheckerFactory.create(appContext);
    this.connectionStateProvider = DoubleCheck.provider(RegisterEventBusFactory.create(builder.connectorModule, connectivityCheckerProvider));
    // CloudConnectorImpl is not cached. It is shared only through the cached CloudSessionService
    // that getCloudSessionService() returns.
    this.cloudConnector =
          CloudConnectorFactory.create(dataStoreProvider,
              accountSettingsProvider,
              appContext,
              presenceManagerProvider);
    this.cloudSessionServiceProvider =
          DoubleCheck.provider(RegisterCloudConnectorFactory.create(builder.connectorModule, cloudConnector));
    // Not cached. This provider, ioExecutor and callbackExecutor are each passed only to the data
    // store factory below.
    this.connectivityManager = ConnectivityManagerFactory.create(
                                   builder.connectorModule, this.appContext);
    // The two executors are told apart only by their position among the data store factory's
    // arguments, so swapping them there would swap their roles.
    this.ioExecutor = ExecutorFactory.create(builder.connectorModule);
    this.callbackExecutor = BackgroundExecutorFactory.create(builder.connectorModule);
    // This takes nine inputs, all of which must be assigned above. The cached result is what
    // getDataStoreFactory() returns.
    this.dataStoreFactoryProvider =
        DoubleCheck.provider(
            ProvideTaskFactory.create(
                builder.connectorModule, 
                appContext,
                serviceEndpointProvider, 
                connectivityManager, 
                cloudStateStoreProvider,
                accountSettingsProvider, 
                accessTokenManagerProvider,
                ioExecutor, 
                callbackExecutor));
    // Needs only the app module. callTrackerProvider below depends on it.
    this.callTrackerSourceProvider =
        DoubleCheck.provider(ApiFactory.create(builder.appModule));
    // This depends on callTrackerSourceProvider, which must be assigned first. Both are cached, so
    // getCallContextHolder() returns the source this tracker was built from.
    this.callTrackerProvider =
        DoubleCheck.provider(
            WrappedSessionFactory.create(builder.appModule, callTrackerSourceProvider));
    // Both the branding manager and the logo provider are built from the same cached
    // AccountSettings, yet each is cached separately.
    this.brandingManagerProvider =
        DoubleCheck.provider(ProvideStateFactory.create(builder.appModule, accountSettingsProvider));
    this.brandLogoProvider = DoubleCheck.provider(
                                 ProvideSettingsFactory.create(
                                     builder.appModule, accountSettingsProvider));
    // Combines the executor scheduler and the observe-scheduler supplier. Its cached result is
    // shared by baseRequestProvider, zipFilesRequestProvider and getSchedulerProvider().
    this.schedulerProvider =
        DoubleCheck.provider(ProvideContactsFactory.create(
            builder.activityProvidesModule,
            executorSchedulerProvider,
            screenControllerProvider));
    // The cached AudioManager is shared by the Bluetooth manager, the ringtone player, the audio
    // mode checker and the call volume observer.
    this.audioManager =
        DoubleCheck.provider(ProvideAudioManagerFactory.create(builder.appModule));
    // Has to be assigned before ringtonePlayerProvider, which takes it.
    this.bluetoothAudioManagerProvider =
          DoubleCheck.provider(
              AudioControllerFactory.create(builder.appModule, audioManager));
    // Receives both the Bluetooth manager and the AudioManager, so the two share one AudioManager
    // instance.
    this.ringtonePlayerProvider = DoubleCheck.provider(ProvideCallManagerFactory2.create(
                                      builder.appModule, this.bluetoothAudioManagerProvider, this.audioManager));
    this.audioModeCheckerProvider = DoubleCheck.provider(
                                        AudioControllerFactory2.create(
                                            builder.appModule, this.audioManager));
    // Depends on the ringtone player and the audio mode checker, so both are assigned just above.
    this.conditionalActionProvider = DoubleCheck.provider(
                                         ProvideCallControllerFactory2.create(builder.appModule, this.ringtonePlayerProvider,
                                             this.audioModeCheckerProvider));
    // Not cached. Each getCallVolumeObserver() call goes back to the factory, so callers should not count
    // on sharing one CallVolumeObserver.
    this.callVolumeObserverProvider =
        ProvideAudioControllerFactory.create(builder.appModule, appContext, audioManager);
    // Takes the cached scheduler and the DataStore wrapper.
    this.baseRequestProvider =
        DoubleCheck.provider(ConnectionFactory2.create(builder.appModule, schedulerProvider,
            dataStoreProvider));
    // Its only consumer is logReporterProvider.
    this.zipFilesRequestProvider = DoubleCheck.provider(ContactListFactory.create(
        builder.appModule, schedulerProvider));
    this.logReporterProvider =
        DoubleCheck.provider(PresenterFactory.create(builder.appModule, zipFilesRequestProvider));
    // Built from the app module and the context, and exposed only through
    // getNotificationPresenter().
    this.notificationPresenterProvider = DoubleCheck.provider(ProvideDeviceStorageFactory.create(builder.appModule, appContext));
  }

  /**
   * Each getter calls get() on one field. For cached fields, repeated calls on one component
   * return the same object, while for the uncached backNavigationGuardProvider and
   * callVolumeObserverProvider each call may return a new one.
   */
  @Override
  public PresenceSession getPresenceSession() {
    return presenceSessionProvider.get();
  }

  @Override
  public ConnectionStatus getConnectionStatus() {
    return connectionStateProvider.get();
  }

  /**
   * Returns the cached Factory object, not a DataStore.
   */
  @Override
  public dagger.internal.Factory<DataStore> getDataStoreFactory() {
    return dataStoreFactoryProvider.get();
  }

  @Override
  public ConnectionMonitor getConnectionMonitor() {
    return connectionMonitorProvider.get();
  }

  @Override
  public com.tallerex.mobile2015.rx.Provider<CallTracker> getCallTrackerProvider() {
    return callTrackerProvider.get();
  }

  @Override
  public BrandLogoProvider getBrandLogoProvider() {
    return brandLogoProvider.get();
  }

  @Override
  public CallContextHolder getCallContextHolder() {
    return callTrackerSourceProvider.get();
  }

  @Override
  public RingtonePlayer getRingtonePlayer() {
    return ringtonePlayerProvider.get();
  }

  /**
   * Reads screenStateProvider, the field that holds the BackgroundExecutor.
   */
  @Override
  public BackgroundExecutor getBackgroundExecutor() {
    return screenStateProvider.get();
  }

  @Override
  public AccountSettings getAccountSettings() {
    return accountSettingsProvider.get();
  }

  @Override
  public SyncJobScheduler getSyncJobScheduler() {
    return syncJobSchedulerProvider.get();
  }

  /**
   * Returns the cached Context that most bindings in this component were built from.
   */
  @Override
  public Context context() {
    return appContext.get();
  }

  @Override
  public SipService getSipService() {
    return sipServiceProvider.get();
  }

  @Override
  public SettingsStore getSettingsStore() {
    return settingsStoreProvider.get();
  }

  @Override
  public BluetoothAudioManager getBluetoothAudioManager() {
    return bluetoothAudioManagerProvider.get();
  }

  @Override
  public CloudStateStore getCloudStateStore() {
    return cloudStateStoreProvider.get();
  }

  @Override
  public PresenceManager getPresenceManager() {
    return presenceManagerProvider.get();
  }

  /**
   * Reads recentCallsRepositoryProvider, the cached binding wrapped around
   * RecentCallsRepositoryImpl.
   */
  @Override
  public VoicemailService getVoicemailService() {
    return recentCallsRepositoryProvider.get();
  }

  @Override
  public ServiceEndpoint getServiceEndpoint() {
    return serviceEndpointProvider.get();
  }

  @Override
  public GroupRepository getGroupRepository() {
    return groupRepositoryProvider.get();
  }

  @Override
  public EventBus getEventBus() {
    return eventBusProvider.get();
  }

  @Override
  public BaseRequest getBaseRequest() {
    return baseRequestProvider.get();
  }

  @Override
  public LogToggle getLogToggle() {
    return logToggleProvider.get();
  }

  /**
   * Returns the same AudioManager that the audio components here receive.
   */
  @Override
  public AudioManager getAudioManager() {
    return audioManager.get();
  }

  /**
   * Returns the rx Provider wrapper rather than a DataStore.
   */
  @Override
  public com.tallerex.mobile2015.rx.Provider<DataStore> getDataStoreProvider() {
    return dataStoreProvider.get();
  }

  @Override
  public ConditionalAction getConditionalAction() {
    return conditionalActionProvider.get();
  }

  @Override
  public BrandingManager getBrandingManager() {
    return brandingManagerProvider.get();
  }

  @Override
  public CallVolumeObserver getCallVolumeObserver() {
    return callVolumeObserverProvider.get();
  }

  @Override
  public ObserveSchedulerSupplier getObserveSchedulerSupplier() {
    // Reads screenControllerProvider, the field that holds the ObserveSchedulerSupplier.
    return screenControllerProvider.get();
  }

  @Override
  public BackNavigationGuard getBackNavigationGuard() {
    return backNavigationGuardProvider.get();
  }

  @Override
  public CloudSessionService getCloudSessionService() {
    return cloudSessionServiceProvider.get();
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return schedulerProvider.get();
  }

  @Override
  public NotificationPresenter getNotificationPresenter() {
    return notificationPresenterProvider.get();
  }

  @Override
  public ContactRepository getContactRepository() {
    return contactRepositoryProvider.get();
  }

  @Override
  public AccessTokenManager getAccessTokenManager() {
    return accessTokenManagerProvider.get();
  }

  /**
   * Fills the fields of an application instance that the caller already has, rather than creating
   * one.
   */
  @Override
  public void injectSwyxApplication(SwyxApplication swyxApplication) {
    swyxApplicationInjector.injectMembers(swyxApplication);
  }

  /**
   * Can be called once per widget instance, and every call draws from the same cached providers.
   */
  @Override
  public void injectWidget(BaseWidgetProvider baseSwyxAppWidgetProvider) {
    baseSwyxAppWidgetProviderInjector.injectMembers(baseSwyxAppWidgetProvider);
  }

  @Override
  public LogReporter getLogReporter() {
    return logReporterProvider.get();
  }

  /**
   * Only AppModule has a setter, so the connector, activity and service modules are always the
   * default instances that build() creates.
   */
  public static final class Builder {
    private AppModule appModule;

    private ConnectorModule connectorModule;

    private ActivityProvidesModule activityProvidesModule;

    private ServiceProvidesModule serviceProvidesModule;

    private Builder() {  
    }

    /**
     * Can be called more than once. Each call returns a new component with its own caches, and
     * after the first call the three defaulted module fields stay set, so later components reuse
     * those module instances.
     */
    public ApplicationComponent build() {  
      // AppModule has no default, so build() throws IllegalStateException naming the class when it
      // is missing.
      if (appModule == null) {
        throw new IllegalStateException(
            com.tallerex.mobile2015.di.factory2.AppModule.class.getCanonicalName()
                + " must be set");
      }
      // The three null checks below create default modules, so only a missing AppModule can make
      // build() fail.
      if (connectorModule == null) {
        this.connectorModule = new ConnectorModule();
      }
      if (activityProvidesModule == null) {
        this.activityProvidesModule = new ActivityProvidesModule();
      }
      if (serviceProvidesModule == null) {
        this.serviceProvidesModule = new ServiceProvidesModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null. A later call replaces the
     * module, and the builder is returned for chaining.
     */
    public Builder setModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }
  }
}
