/*
 * Dagger members injector that fills SwyxMobileService's fields from twenty-two providers.
 * create() and the constructor only store the providers; nothing is fetched until injectMembers
 * runs, which calls each provider's get() once and writes the result straight into a field of the
 * service. The service's fields therefore have to be reachable from this package, and code that
 * reads them, such as PresenceUpdateFunc, StatusUpdateFunc and ResetStateFunc, works only after
 * injection.
 */
package com.tallerex.mobile2015.service;

import android.content.Context;
import android.media.AudioManager;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.domain.call.CallContextHolder;
import com.tallerex.mobile2015.data.repository.AccessTokenManager;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.listener.BrandingService;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.platform.notification.NotificationPresenter;
import com.tallerex.mobile2015.repository.ConnectionStatus;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.service.connectivity.CloudUseCases;
import com.tallerex.mobile2015.service.connectivity.ConnectivityPresenter;
import com.tallerex.mobile2015.sync.SyncJobScheduler;
import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;
import com.tallerex.mobile2015.domain.executor.SchedulerSupplier;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Holds nothing but final providers, so one injector can be reused to inject any number of service
 * instances.
 */
public final class SwyxMobileServiceInjector implements MembersInjector<SwyxMobileService> {
  /**
   * Supplies an rx Provider of CallTracker rather than a CallTracker, so the service receives that
   * wrapper itself in callRegistryProvider.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<CallTracker>> resultProvider;
  private final Provider<CallContextHolder> configProvider;
  private final Provider<EventBus> storageProvider;
  private final Provider<SipServiceController> lifecycleProvider;
  /**
   * Supplies a Dagger Factory of ConnectivityPresenter, stored in serviceProvider, so the service
   * gets a factory rather than a presenter instance.
   */
  private final Provider<dagger.internal.Factory<ConnectivityPresenter>> eventsProvider;
  private final Provider<CloudUseCases> stateProvider;
  private final Provider<BackgroundExecutor> dataProvider;
  private final Provider<SchedulerSupplier> managerProvider;
  private final Provider<ContactRepository> presenterProvider;
  private final Provider<PresenceManager> presenceProvider;
  private final Provider<SettingsStore> connectionProvider;
  private final Provider<AccountSettings> sipProvider;
  private final Provider<ConnectionStatus> notifierProvider;
  private final Provider<SipService> accountProvider;
  private final Provider<NotificationPresenter> pushProvider;
  private final Provider<Context> contextProvider;
  private final Provider<PresenceSession> loginProvider;
  private final Provider<AccessTokenManager> repositoryProvider;
  private final Provider<BrandingService> connectivityProvider;
  private final Provider<RingtonePlayer> preferencesProvider;
  private final Provider<AudioManager> audioManagerProvider;
  private final Provider<SyncJobScheduler> settingsProvider;

  /**
   * Every parameter has a distinct Provider type argument and generic types are invariant, so
   * passing two providers in swapped positions fails to compile instead of injecting the wrong
   * object.
   */
  public SwyxMobileServiceInjector(
      Provider<com.tallerex.mobile2015.rx.Provider<CallTracker>> resultProvider,
      Provider<CallContextHolder> configProvider,
      Provider<EventBus> storageProvider,
      Provider<SipServiceController> lifecycleProvider,
      Provider<dagger.internal.Factory<ConnectivityPresenter>> eventsProvider,
      Provider<CloudUseCases> stateProvider,
      Provider<BackgroundExecutor> dataProvider,
      Provider<SchedulerSupplier> managerProvider,
      Provider<ContactRepository> presenterProvider,
      Provider<PresenceManager> presenceProvider,
      Provider<SettingsStore> connectionProvider,
      Provider<AccountSettings> sipProvider,
      Provider<ConnectionStatus> notifierProvider,
      Provider<SipService> accountProvider,
      Provider<NotificationPresenter> pushProvider,
      Provider<Context> contextProvider,
      Provider<PresenceSession> loginProvider,
      Provider<AccessTokenManager> repositoryProvider,
      Provider<BrandingService> connectivityProvider,
      Provider<RingtonePlayer> preferencesProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<SyncJobScheduler> settingsProvider) {
    this.resultProvider = resultProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.eventsProvider = eventsProvider;
    this.stateProvider = stateProvider;
    this.dataProvider = dataProvider;
    this.managerProvider = managerProvider;
    this.presenterProvider = presenterProvider;
    this.presenceProvider = presenceProvider;
    this.connectionProvider = connectionProvider;
    this.sipProvider = sipProvider;
    this.notifierProvider = notifierProvider;
    this.accountProvider = accountProvider;
    this.pushProvider = pushProvider;
    this.contextProvider = contextProvider;
    this.loginProvider = loginProvider;
    this.repositoryProvider = repositoryProvider;
    this.connectivityProvider = connectivityProvider;
    this.preferencesProvider = preferencesProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector; it only forwards its
   * arguments, in the same order, to the constructor.
   */
  public static MembersInjector<SwyxMobileService> create(
      Provider<com.tallerex.mobile2015.rx.Provider<CallTracker>> resultProvider,
      Provider<CallContextHolder> configProvider,
      Provider<EventBus> storageProvider,
      Provider<SipServiceController> lifecycleProvider,
      Provider<dagger.internal.Factory<ConnectivityPresenter>> eventsProvider,
      Provider<CloudUseCases> stateProvider,
      Provider<BackgroundExecutor> dataProvider,
      Provider<SchedulerSupplier> managerProvider,
      Provider<ContactRepository> presenterProvider,
      Provider<PresenceManager> presenceProvider,
      Provider<SettingsStore> connectionProvider,
      Provider<AccountSettings> sipProvider,
      Provider<ConnectionStatus> notifierProvider,
      Provider<SipService> accountProvider,
      Provider<NotificationPresenter> pushProvider,
      Provider<Context> contextProvider,
      Provider<PresenceSession> loginProvider,
      Provider<AccessTokenManager> repositoryProvider,
      Provider<BrandingService> connectivityProvider,
      Provider<RingtonePlayer> preferencesProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<SyncJobScheduler> settingsProvider) {
    return new SwyxMobileServiceInjector(
        resultProvider,
        configProvider,
        storageProvider,
        lifecycleProvider,
        eventsProvider,
        stateProvider,
        dataProvider,
        managerProvider,
        presenterProvider,
        presenceProvider,
        connectionProvider,
        sipProvider,
        notifierProvider,
        accountProvider,
        pushProvider,
        contextProvider,
        loginProvider,
        repositoryProvider,
        connectivityProvider,
        preferencesProvider,
        audioManagerProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(SwyxMobileService instance) {
    // Checked before any provider is touched, so a null target causes no get() call and no
    // provider side effect.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one by one in this order; if a get() throws, the fields above it are
    // already set and those below stay unset. Whether get() returns a fresh or shared object
    // depends on how each provider is bound, not on this code.
    instance.callRegistryProvider = resultProvider.get();
    instance.ringtoneController = configProvider.get();
    instance.eventBus = storageProvider.get();
    // The SipServiceController placed here reports nothing until the service calls setListener and
    // then start or resume on it.
    instance.loginController = lifecycleProvider.get();
    instance.serviceProvider = eventsProvider.get();
    instance.statusController = stateProvider.get();
    instance.ioScheduler = dataProvider.get();
    instance.mainScheduler = managerProvider.get();
    // directory is the ContactRepository that ResetStateFunc empties with deleteAllContacts.
    instance.directory = presenterProvider.get();
    // userAccount is the PresenceManager that PresenceUpdateFunc and StatusUpdateFunc write the
    // presence state and user message to.
    instance.userAccount = presenceProvider.get();
    instance.callRegistry = connectionProvider.get();
    // preferences is the AccountSettings object that ResetStateFunc resets.
    instance.preferences = sipProvider.get();
    instance.dataRepository = notifierProvider.get();
    instance.sipEngine = accountProvider.get();
    instance.notificationManager = pushProvider.get();
    // appContext is what ResetStateFunc hands to ContactImageUtils when deleting cached images.
    instance.appContext = contextProvider.get();
    instance.presenceSettings = loginProvider.get();
    instance.contactRepository = repositoryProvider.get();
    instance.contactsSync = connectivityProvider.get();
    instance.ringtonePlayer = preferencesProvider.get();
    instance.audioManager = audioManagerProvider.get();
    instance.syncManager = settingsProvider.get();
  }
}
