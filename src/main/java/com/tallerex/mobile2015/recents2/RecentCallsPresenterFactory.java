/*
 * Implements Dagger's Factory to build RecentCallsPresenter instances from ten Providers. The
 * constructor and the static create method only store the providers, without calling any of them.
 * Each get call asks every provider for an instance and passes the results in the order the
 * presenter constructor declares. Whether two presenters share a dependency depends entirely on
 * how each provider scopes its instances.
 */
package com.tallerex.mobile2015.recents2;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.contacts.ContactLookup;
import com.tallerex.mobile2015.presence.ContactListPresenter;
import com.tallerex.mobile2015.recents.RecentIdsCommand;
import com.tallerex.mobile2015.recents.RecentsViewModelLoader;
import com.tallerex.mobile2015.recents.RemoveRecentsRequest;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.calls.recent.RecentCall;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecentCallsPresenterFactory implements Factory<RecentCallsPresenter> {
    /**
     * There is one provider per presenter constructor argument, in the same order as the
     * constructor parameters.
     */
    private final Provider<RemoveRecentsRequest> callsMarkerProvider;
    private final Provider<RecentIdsCommand> storageProvider;
    private final Provider<ContactLookup> fetcherProvider;
    private final Provider<RecentsViewModelLoader<List<RecentCall>>> recentFetcherProvider;
    private final Provider<ContactListPresenter<List<RecentCall>>> presenceFetcherProvider;
    /**
     * gmsProvider supplies the presenter's gmsChecker, and connectionProvider supplies its
     * sipService.
     */
    private final Provider<ConnectionMonitor> gmsProvider;
    private final Provider<SipService> connectionProvider;
    private final Provider<AccountSettings> preferencesProvider;
    /**
     * Supplies the VoicemailService the presenter uses for the syncing flag and for recording
     * viewed calls.
     */
    private final Provider<VoicemailService> unseenStateProvider;
    private final Provider<EventBus> eventBusProvider;

    /**
     * Values are only stored here; no provider is called until get.
     */
    public RecentCallsPresenterFactory(
            Provider<RemoveRecentsRequest> callsMarkerProvider,
            Provider<RecentIdsCommand> storageProvider,
            Provider<ContactLookup> fetcherProvider,
            Provider<RecentsViewModelLoader<List<RecentCall>>> recentFetcherProvider,
            Provider<ContactListPresenter<List<RecentCall>>> presenceFetcherProvider,
            Provider<ConnectionMonitor> gmsProvider,
            Provider<SipService> connectionProvider,
            Provider<AccountSettings> preferencesProvider,
            Provider<VoicemailService> unseenStateProvider,
            Provider<EventBus> eventBusProvider) {
        this.callsMarkerProvider = callsMarkerProvider;
        this.storageProvider = storageProvider;
        this.fetcherProvider = fetcherProvider;
        this.recentFetcherProvider = recentFetcherProvider;
        this.presenceFetcherProvider = presenceFetcherProvider;
        this.gmsProvider = gmsProvider;
        this.connectionProvider = connectionProvider;
        this.preferencesProvider = preferencesProvider;
        this.unseenStateProvider = unseenStateProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Gives the same result as the constructor. It is typed as Factory so callers depend only on
     * the interface.
     */
    public static Factory<RecentCallsPresenter> create(
            Provider<RemoveRecentsRequest> callsMarkerProvider,
            Provider<RecentIdsCommand> storageProvider,
            Provider<ContactLookup> fetcherProvider,
            Provider<RecentsViewModelLoader<List<RecentCall>>> recentFetcherProvider,
            Provider<ContactListPresenter<List<RecentCall>>> presenceFetcherProvider,
            Provider<ConnectionMonitor> gmsProvider,
            Provider<SipService> connectionProvider,
            Provider<AccountSettings> preferencesProvider,
            Provider<VoicemailService> unseenStateProvider,
            Provider<EventBus> eventBusProvider) {
        return new RecentCallsPresenterFactory(
                callsMarkerProvider,
                storageProvider,
                fetcherProvider,
                recentFetcherProvider,
                presenceFetcherProvider,
                gmsProvider,
                connectionProvider,
                preferencesProvider,
                unseenStateProvider,
                eventBusProvider);
    }

    /**
     * Builds a new presenter on every call, with no caching here. Every argument has a distinct
     * type, so placing providers in the wrong order fails to compile rather than swapping
     * dependencies silently.
     */
    @Override
    public RecentCallsPresenter get() {
        return new RecentCallsPresenter(
                callsMarkerProvider.get(),
                storageProvider.get(),
                fetcherProvider.get(),
                recentFetcherProvider.get(),
                presenceFetcherProvider.get(),
                gmsProvider.get(),
                connectionProvider.get(),
                preferencesProvider.get(),
                unseenStateProvider.get(),
                eventBusProvider.get());
    }
}
