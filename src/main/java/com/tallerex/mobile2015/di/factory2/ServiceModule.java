/*
 * Builds the service-layer objects. Most methods wrap an observable taken from a repository or
 * service in an ObservableRequest that runs on the given SchedulerProvider. Others construct
 * presence, forwarding and SIP controller objects directly. The mutable service field is the one
 * piece of state: it is shared with every ServiceProviderFactory that createServiceProvider
 * returns, and those factories cache a ConnectivityPresenter in it. Apart from that field the
 * module holds nothing, and each method builds a new object on every call.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.cache.PresenceStateValidator;
import com.tallerex.mobile2015.contactinfo.mapper.PhoneNumberMapper;
import com.tallerex.mobile2015.contacts.AccountLoader;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.LoginRequest;
import com.tallerex.mobile2015.rx.LogoutRequest;
import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;
import com.tallerex.mobile2015.service.SipServiceController;
import com.tallerex.mobile2015.service.connectivity.ConnectivityPresenter;
import dagger.internal.Factory;

public class ServiceModule {
    /**
     * Null until a ServiceProviderFactory's get first runs. After that it holds the last presenter
     * chosen, and every such factory made by this module reads and replaces the same value.
     */
    ConnectivityPresenter service;

    ObservableRequest createRegistrationHandle(ContactRepository contactRepository, SchedulerProvider contactsPresenter) {
        // setAllPresenceUndefined is called here at build time, and the ObservableRequest receives
        // whatever it returns together with the scheduler.
        return new ObservableRequest(contactRepository.setAllPresenceUndefined(), contactsPresenter);
    }

    public PresenceStateValidator createSipConfig() {
        return new PresenceStateValidator();
    }

    /**
     * Constructor arguments are reordered by type. After this module come the AccountSettings,
     * then PresenceManager, LoginRequest, CloudSessionService, SipService, ServiceEndpoint, the
     * DataStore provider and BackNavigationGuard. Passing this lets the factory store its
     * presenter in the service field.
     */
    public Factory<ConnectivityPresenter> createServiceProvider(LoginRequest cloudStateStore, PresenceManager contactsLoader, CloudSessionService callManager, SipService callManagerInfo, ServiceEndpoint registryStore, Provider<DataStore> provider, BackNavigationGuard repository, AccountSettings pjsipConfig) {
        return new ServiceProviderFactory(this, pjsipConfig, contactsLoader, cloudStateStore, callManager, callManagerInfo, registryStore, provider, repository);
    }

    SaveForwardingToServerUseCase createCallHandle(Provider<DataStore> dataStoreFactory, AccountSettings configStore, SchedulerProvider contactsPresenter) {
        return new SaveForwardingToServerUseCase(dataStoreFactory, configStore, contactsPresenter);
    }

    ObservableRequest createEndpointHandle(ContactRepository contactRepository, SchedulerProvider contactsPresenter) {
        return new ObservableRequest(contactRepository.setAllPresenceOffline(), contactsPresenter);
    }

    /**
     * Unlike its neighbours, this first reads the cache from the settings store, so a null from
     * getCache makes this call throw NullPointerException.
     */
    ObservableRequest createCodecHandle(SettingsStore settingsStore, SchedulerProvider contactsPresenter) {
        return new ObservableRequest(settingsStore.getCache().observeChanges(), contactsPresenter);
    }

    ObservableRequest createPjsipHandle(SipService callesManager, SchedulerProvider contactsPresenter) {
        return new ObservableRequest(callesManager.observeRegistrationLost(), contactsPresenter);
    }

    ObservableRequest createAccountHandle(CloudSessionService callManager, SchedulerProvider contactsPresenter) {
        return new ObservableRequest(callManager.observeTlsConnectionLost(), contactsPresenter);
    }

    ObservableRequest createStateHandle(PresenceSession registryStore, SchedulerProvider contactsPresenter) {
        return new ObservableRequest(registryStore.observeStopRetryConnection(), contactsPresenter);
    }

    /**
     * Each emitted state is mapped to a boolean, and distinctUntilChanged drops repeats, so
     * subscribers see only changes. For example, true, true, false, false becomes true, false. The
     * store is read only when observeConnectionState emits, so a store change alone emits nothing.
     */
    ObservableRequest createConnectionStateHandle(SipService callesManager, CloudStateStore cloudStateStore, SchedulerProvider contactsPresenter) {
        // The filter keeps a reference to this module and reads cloudStateStore each time a state
        // is mapped.
        ConnectionStateFilter connectionStateFilter = new ConnectionStateFilter(this, cloudStateStore);
        return new ObservableRequest(callesManager.observeConnectionState().map(connectionStateFilter).distinctUntilChanged(), contactsPresenter);
    }

    ObservableRequest createNetworkHandle(PresenceManager contactsStateProcessor, SchedulerProvider contactsPresenter) {
        return new ObservableRequest(contactsStateProcessor.observeLoggedInUserChanged(), contactsPresenter);
    }

    public SipServiceController createSipService(AccountLoader contactsService, LogoutRequest callController) {
        return new SipServiceController(contactsService, callController);
    }

    /**
     * The scheduler and DataStore provider are passed straight through, and nothing here
     * subscribes.
     */
    LogoutRequest createCallBinding(SchedulerProvider scheduler, Provider<DataStore> dataStoreFactory) {
        return new LogoutRequest(scheduler, dataStoreFactory);
    }
    /**
     * Takes the types returned by createCallMonitor, createCodecConfig, createSipConfig and
     * createCallQueue, plus a PresenceManager and a scheduler, and joins them into one presenter,
     * with the arguments in declared order.
     */
    PresenceSyncPresenter createCallController(SchedulerProvider contactsCallback, PresenceManager contactsStateProcessor, PresenceSyncService dataService, PresenceController presenceController, PresenceStateValidator cache, PhoneNumberMapper phoneNumberMapper) {
        return new PresenceSyncPresenter<>(contactsCallback, contactsStateProcessor, dataService, presenceController, cache, phoneNumberMapper);
    }

    PhoneNumberMapper createCallQueue() {
        return new PhoneNumberMapper();
    }

    /**
     * Both arguments go straight to the PresenceSyncService constructor. The DataStore provider is
     * the same rx Provider type used by the forwarding and logout builders.
     */
    public PresenceSyncService createCallMonitor(PresenceManager contactsStateProcessor, Provider<DataStore> dataStoreFactory) {
        return new PresenceSyncService(contactsStateProcessor, dataStoreFactory);
    }

    public PresenceController createCodecConfig(PresenceSession registry, PresenceManager contactsLoader) {
        return new PresenceController(registry, contactsLoader);
    }
}
