/*
 * Builds activity-level collaborators from services that the caller passes in, and only the dial
 * pad adapter and getActivity use the held Activity. Every method constructs a new object on each
 * call, so sharing an instance is left to whoever calls it. Two methods yield an ObservableRequest
 * from different streams: one uses the settings store cache's change stream and the other uses a
 * fixed 500 ms tick.
 */
package com.tallerex.mobile2015.di.factory2;

import android.app.Activity;

import com.tallerex.mobile2015.adapters.DialPadMoreContactsAdapter;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactLookup;
import com.tallerex.mobile2015.contacts.ContactSearch;
import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;
import com.tallerex.mobile2015.recents.RecentIdsCommand;
import com.tallerex.mobile2015.recents.RecentsViewModelLoader;
import com.tallerex.mobile2015.recents.RemoveRecentsRequest;
import com.tallerex.mobile2015.presence.ContactListPresenter;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.calls.recent.RecentCallsMapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ActivityModule {
    /**
     * Set once in the constructor and never replaced; a null here only shows up when
     * ActivityProvider.get reads it.
     */
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Package-private accessor read by ActivityProvider, which throws on null rather than passing
     * it on.
     */
    Activity getActivity() {
        return activity;
    }

    ContactLookup createCallHandler(
            SchedulerProvider provider, ContactRepository repositoryProvider,
            AccountSettings accountSettings) {
        return new ContactLookup(provider, repositoryProvider, accountSettings);
    }

    ContactSearch createCallController(
            SchedulerProvider provider, ContactRepository repositoryProvider,
            AccountSettings accountSettings) {
        return new ContactSearch(provider, repositoryProvider, accountSettings);
    }

    /**
     * Takes the same three inputs as createSearchPresenter but builds a RecentsViewModelLoader
     * instead of a ContactListPresenter.
     */
    RecentsViewModelLoader<List<RecentCall>> createListPresenter(
            SchedulerProvider schedulerProvider,
            VoicemailService voicemailService,
            RecentCallsMapper recentCallsMapper) {
        return new RecentsViewModelLoader<>(schedulerProvider, voicemailService, recentCallsMapper);
    }

    /**
     * Receives the DataStore wrapped in a Provider rather than directly, unlike the loaders above.
     */
    RemoveRecentsRequest createStatePresenter(
            Provider<DataStore> connectorProvider,
            SchedulerProvider schedulerProvider,
            VoicemailService voicemailService) {
        return new RemoveRecentsRequest(connectorProvider, schedulerProvider, voicemailService);
    }

    ContactListPresenter<List<RecentCall>> createSearchPresenter(
            SchedulerProvider schedulerProvider,
            VoicemailService voicemailService,
            RecentCallsMapper recentCallsMapper) {
        return new ContactListPresenter<>(schedulerProvider, voicemailService, recentCallsMapper);
    }

    /**
     * Public, unlike the other create methods, so it can be called from outside this package.
     */
    public RecentIdsCommand createContactLoader(
            SchedulerProvider schedulerProvider, VoicemailService voicemailService) {
        return new RecentIdsCommand(schedulerProvider, voicemailService);
    }

    DialPadMoreContactsAdapter createDialPadAdapter(AccountSettings accountSettings) {
        return new DialPadMoreContactsAdapter(activity, accountSettings);
    }

    ObservableRequest createTimerPresenter(SettingsStore requestProvider, SchedulerProvider schedulerProvider) {
        // The stream comes from the settings store's call cache rather than from a timer.
        return new ObservableRequest(requestProvider.getCache().observeChanges(), schedulerProvider);
    }

    /**
     * TimerPresenterFactory calls this method rather than createTimerPresenter.
     */
    ObservableRequest createIntervalPresenter(SchedulerProvider schedulerProvider) {
        // Observable.interval emits 0, 1, 2, and so on every 500 ms, starting 500 ms after
        // subscription. In RxJava 1 it runs on the computation scheduler unless another is given,
        // and each subscriber gets its own independent tick.
        Observable<Long> source = Observable.interval(500, TimeUnit.MILLISECONDS);
        return new ObservableRequest(source, schedulerProvider);
    }

    /**
     * As in createStatePresenter, the DataStore arrives wrapped in a Provider, and the account
     * settings pass straight through.
     */
    SaveForwardingToServerUseCase createDialogPresenter(
            Provider<DataStore> dataStoreProvider, AccountSettings accountSettings,
            SchedulerProvider schedulerProvider) {
        return new SaveForwardingToServerUseCase(dataStoreProvider, accountSettings, schedulerProvider);
    }
}
