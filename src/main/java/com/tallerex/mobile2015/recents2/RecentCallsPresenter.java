/*
 * Drives the recent calls screen. It loads recent calls and, on presence sync events, their
 * presences, and it feeds both results to a RecentCallsViewModel. It also marks unseen calls as
 * viewed, and opens contact details or dials when a call item is picked. onCreate builds the view
 * model, stores the host and subscribes a ContactsPresenceListener on the event bus. onAttach
 * starts a load and builds the ActivityCloser dialer, and onDetach cancels all four background
 * jobs and unsubscribes the listener. Background jobs report back through subscriber objects,
 * created per request, that call this class's listener methods.
 */
package com.tallerex.mobile2015.recents2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ChooserTrigger;
import com.tallerex.mobile2015.activities.ContactDetailsActivity;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.callbacks.PresenceChangeListener;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.eventbus.RecentsModifiedEvent;
import com.tallerex.mobile2015.data.entity.intents.ContactsModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.QuitAllCallsIntent;
import com.tallerex.mobile2015.data.entity.intents.RecentsModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;
import com.tallerex.mobile2015.dialing.AbstractDialer;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.contacts.ContactLookup;
import com.tallerex.mobile2015.presence.ContactListPresenter;
import com.tallerex.mobile2015.recents.RecentIdsCommand;
import com.tallerex.mobile2015.recents.RecentsViewModelLoader;
import com.tallerex.mobile2015.recents.RemoveRecentsRequest;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.calls.CallState;
import com.tallerex.mobile2015.calls.CallValueList;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.model.ContactDetailsMode;
import com.tallerex.mobile2015.presenter2.Presenter;
import com.tallerex.mobile2015.contacts.events.ContactLoadListener;
import com.tallerex.mobile2015.contacts.events.ContactLoadSubscriber;
import com.tallerex.mobile2015.contacts.events.ContactsListListener;
import com.tallerex.mobile2015.contacts.events.ContactsListSubscriber;
import com.tallerex.mobile2015.contacts.events.ContactsLoadListener;
import com.tallerex.mobile2015.contacts.events.ContactsLoadSubscriber;
import com.tallerex.mobile2015.presence.events.ContactsPresenceCallbacks;
import com.tallerex.mobile2015.presence.events.ContactsPresenceListener;
import com.tallerex.mobile2015.presence.events.PresenceSyncSubscriber;
import com.tallerex.mobile2015.presence.events.ResultCallback;
import com.tallerex.mobile2015.calls.recent.RecentCallsViewModel;
import com.tallerex.mobile2015.view.ActivityHostView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecentCallsPresenter
        implements Presenter<ActivityHostView>, ContactLoadListener, ResultCallback, ContactsLoadListener,
        ContactsPresenceCallbacks, RecentCallsViewModel.CallItemCallback, RecentCallsViewModel.ListCallback,
        PresenceChangeListener, ContactsListListener {
    private static final Log2 log = Log2.forClass(RecentCallsPresenter.class);

    /* State */
    private final ConnectionMonitor gmsChecker;
    /**
     * Read for the connection state, which sets the dialer's connected flag when the dialer is
     * built and on later updates.
     */
    private final SipService sipService;
    /**
     * Used only for the dial mode passed to each new ActivityCloser.
     */
    private final AccountSettings preferences;
    /**
     * Holds the syncing-deleted-calls flag that refreshAdapter sets and applySelectionRule clears,
     * and records viewed call ids through markCallsViewed.
     */
    private final VoicemailService unseenState;
    /**
     * Carries the ContactsPresenceListener subscription and the RecentsModifiedEvent sent after
     * calls are marked viewed.
     */
    private final EventBus eventBus;
    
    /**
     * Receives the view model's ids in cancelSelection just before a reload.
     */
    private final RecentIdsCommand storage;

    /** Marks calls as already seen. */
    private final RemoveRecentsRequest callsMarker;

    /** External job that resolves the contact of a phone number. */
    private final ContactLookup fetcher;

    /** External job that loads all recent calls. */
    private final RecentsViewModelLoader<List<com.tallerex.mobile2015.calls.recent.RecentCall>> recentCallsFetcher;

    /** External job that adds contact presences to recent calls. */
    private final ContactListPresenter<List<com.tallerex.mobile2015.calls.recent.RecentCall>> presenceFetcher;

    /** We only allow one request for recent calls at a time. */
    private boolean loading;

    /**
     * Created in onCreate and unsubscribed in onDetach; the same instance has to be used for both.
     */
    private ContactsPresenceListener observer;

    /**
     * Set in onCreate; activities for launching, dialing and dialogs are taken from it afterwards.
     */
    ActivityHostView host;
    /**
     * Built in onAttach, so it is null before then; onIntentReceived and refreshSelectionState
     * check for that.
     */
    ActivityCloser closer;

    /**
     * Built in onCreate. Its expandedState is true from onCreate until a load succeeds or fails.
     */
    RecentCallsViewModel view;

    /**
     * Package-private; RecentCallsPresenterFactory supplies every dependency, in this order.
     */
    RecentCallsPresenter(RemoveRecentsRequest callsMarker,
                         RecentIdsCommand storage,
                         ContactLookup fetcher,
                         RecentsViewModelLoader<List<com.tallerex.mobile2015.calls.recent.RecentCall>> recentCallsFetcher,
                         ContactListPresenter<List<com.tallerex.mobile2015.calls.recent.RecentCall>> presenceFetcher,
                         ConnectionMonitor gmsChecker,
                         SipService sipService,
                         AccountSettings preferences,
                         VoicemailService unseenState,
                         EventBus eventBus) {
        this.storage = storage;
        this.callsMarker = callsMarker;
        this.fetcher = fetcher;
        this.recentCallsFetcher = recentCallsFetcher;
        this.presenceFetcher = presenceFetcher;
        this.gmsChecker = gmsChecker;
        this.sipService = sipService;
        this.preferences = preferences;
        this.unseenState = unseenState;
        this.eventBus = eventBus;
    }

    /**
     * Starts a presence fetch for the recent calls, with results going through a new
     * ContactsListSubscriber to this presenter's ContactsListListener methods.
     */
    private void updateHeaderSelection() {
        // load the presences for the recent calls
        presenceFetcher.setSubscriber(new ContactsListSubscriber(this));
        presenceFetcher.refresh();
    }

    /**
     * Starts a recent calls load unless one is already running. The flag is cleared only by
     * onLoadSuccess, onLoadError and resetFetchers, so a load that never reports back blocks every
     * later reload until detach.
     */
    private void selectAllItems() {
        // prevent multiple requests from retrieving data
        if (!loading) {
            loading = true;

            // initiate background fetcher
            recentCallsFetcher.setSubscriber(new ContactsLoadSubscriber(this));
            recentCallsFetcher.refresh();
        }
    }

    /**
     * Clears the syncing-deleted-calls flag that refreshAdapter sets after it starts marking calls
     * as seen.
     */
    private void applySelectionRule() {
        unseenState.setSyncingDeletedCalls(false);
    }

    /**
     * Unset the currently running request and stop running external jobs.
     */
    private void resetFetchers() {
        // Cleared together with the unsubscribes, so a cancelled load cannot leave the presenter
        // refusing reloads after the next attach.
        loading = false;

        callsMarker.unsubscribe();
        fetcher.unsubscribe();
        recentCallsFetcher.unsubscribe();
        presenceFetcher.unsubscribe();
    }

    /**
     * Only closes the host's dialog; no job or state is touched.
     */
    @Override
    public void onDeleteRequested() {
        host.closeDialog();
    }

    /**
     * Logged as the unseen-calls update success. It collects the calls the view still shows as
     * unseen, passes their ids to markCallsViewed, then broadcasts a RecentsModifiedEvent.
     */
    @Override
    public void onCompleted() {
        log.debug("onUpdateUnseenCallsSuccess()");

        List<RecentCall> calls = onDeleteClicked();
        // Ids keep the order that onDeleteClicked returns: for each item, its header call and then
        // its grouped calls.
        List<Integer> ids = new ArrayList<Integer>();

        for (RecentCall call : calls) {
            ids.add(call.getCallId());
        }

        unseenState.markCallsViewed(ids);

        // notify that the recent calls were modified
        eventBus.sendEvent2(new RecentsModifiedEvent(new CallValueList(new ArrayList<>())));
    }

    /**
     * Hands the view model's onDeleteRequested result to storage.setRecentIds and calls
     * view.onCompleted, then reloads. The reload is skipped if a load is already in flight.
     */
    public void cancelSelection() {
        storage.setRecentIds(view.onDeleteRequested());

        view.onCompleted();
        log.debug("deleteRecentCalls() fetch recent calls");
        selectAllItems();
    }

    /** Collects all unseen calls, header calls and grouped calls. */
    List<RecentCall> onDeleteClicked() {
        List<RecentCall> calls = new ArrayList<RecentCall>();

        // Example: an item whose header has viewedAt "null", with two grouped calls whose viewedAt
        // are empty and set, adds the header and then the empty-valued grouped call.
        for (com.tallerex.mobile2015.calls.recent.RecentCall item : view.items.get()) {
            // header call first if unseen
            if (TextUtils.isEmpty(item.call.getViewedAt()) || item.call.getViewedAt().equals("null")) {
                calls.add(item.call);
            }

            // grouped calls second if unseen
            for (RecentCall call : item.calls) {
                if (TextUtils.isEmpty(call.getViewedAt()) || call.getViewedAt().equals("null")) {
                    calls.add(call);
                }
            }
        }

        return calls;
    }

    /**
     * Detaches the activity from the dialer, so a later prepareSwyxConnection no longer finishes
     * it. Does nothing before onAttach.
     */
    public void refreshSelectionState() {
        if (closer != null) {
            closer.activity = null;
        }
    }

    public void toggleAutoSelect() {
        // This is the view model's refreshAdapter, not this class's, so no calls are marked as
        // seen here.
        view.refreshAdapter();

        // Reloads and clears the syncing-deleted-calls flag only when unseenState has it set.
        if (unseenState.isSyncingDeletedCalls()) {
            selectAllItems();
            applySelectionRule();
        }
    }

    /**
     * Starts marking the calls the view still shows as unseen, using the same unseen test as
     * onDeleteClicked.
     */
    public void refreshAdapter() {
        // mark unseen calls as seen
        Collection<RecentCall> calls = onDeleteClicked();

        // With nothing unseen, no marking job starts and unseenState is left unchanged. Otherwise
        // its syncing-deleted-calls flag is set right after the job starts, not when the job
        // completes.
        if (!calls.isEmpty()) {
            log.debug("markCallsAsSeen");
            // The marking job reports through a PresenceSyncSubscriber bound to this presenter.
            saveCalls(calls);

            unseenState.setSyncingDeletedCalls(true);
        }
    }

    /**
     * The host argument is not used; cleanup relies only on fields.
     */
    public void onDetach(ActivityHostView host) {
        // we leave the view so we do not need any background jobs anymore
        resetFetchers();
        // observer is the instance subscribed in onCreate, so onCreate has to have run before
        // detach.
        eventBus.unsubscribe2(observer);
    }

    /**
     * Each attach starts a load and replaces the dialer. The new dialer takes the dial mode and
     * connection state as they are at this moment.
     */
    public void onAttach(ActivityHostView host) {
        selectAllItems();
        closer = new ActivityCloser(host.getActivity());
    }

    /**
     * A failed presence fetch is only logged; the view keeps whatever calls it already shows.
     */
    @Override
    public void showContactsError(Throwable throwable) {
        log.debug("onPresenceForRecentCallsFetchError: ", throwable);
    }

    /**
     * savedInstanceState is not read.
     */
    public void onCreate(ActivityHostView host, Bundle savedInstanceState) {
        // view must exist before any load result arrives, since onLoadSuccess and onLoadError
        // write to it.
        view = new RecentCallsViewModel(this, host.getActivity());

        this.host = host;

        // attach the view model to the host
        host.showDialog(view);
        host.refresh();

        // Set true here and set false when a load succeeds or fails.
        view.expandedState.set(true);

        observer = new ContactsPresenceListener(this);
        eventBus.subscribe2(observer);
    }

    /**
     * Opens contact details for the other party: the caller for incoming calls and the called
     * party for outgoing ones. Incoming calls with state FORWARDED_TO_VOICEMAIL go to
     * startForwardingFromActivity instead. Directions not listed do nothing.
     */
    @Override
    public void callNumber(RecentCall call) {
        switch (call.getDirection()) {
            case INCOMING:
                if (call.getState() == CallState.FORWARDED_TO_VOICEMAIL) {
                    startForwardingFromActivity(host.getActivity());
                } else {
                    // Details open only after the lookup answers, through this presenter's
                    // ContactLoadListener methods.
                    fetchContactDetails(call.getCallingNumber(), call.getCallingName());
                }

                break;

            case OUTGOING:
                fetchContactDetails(call.getCalledNumber(), call.getCalledName());
                break;
        }
    }

    /**
     * Clears loading so that a later event can start a new load; the shown list is left as it was.
     */
    @Override
    public void onLoadError(Throwable throwable) {
        log.debug("onRecentCallsFetchError: ", throwable);

        view.expandedState.set(false);
        loading = false;
    }

    /**
     * The intent must have an action, because equals is called on it and a null action would
     * throw.
     */
    public void onIntentReceived(Intent intent) {
        String action = intent.getAction();

        boolean auth = action.equals(UserModifiedIntent.ACTION);
        boolean sessionQuit = action.equals(QuitAllCallsIntent.ACTION);
        boolean contacts = action.equals(ContactsModifiedIntent.ACTION);
        boolean recents = action.equals(RecentsModifiedIntent.ACTION);

        // All four actions reload the list, but only the recents action also clears the
        // syncing-deleted-calls flag. The connection flag below is updated for every intent,
        // matched or not.
        if (auth || sessionQuit || contacts || recents) {
            // reload the recent calls
            selectAllItems();

            if (recents) {
                applySelectionRule();
            }
        }

        // Skipped before onAttach has built the dialer.
        if (closer != null) {
            closer.setConnected(sipService.getConnectionState() == ConnectionState.CONNECTED);
        }
    }

    /**
     * The loaded calls go straight to the view. Presences are added only by a separate fetch,
     * whose result reaches the view through showContacts.
     */
    @Override
    public void onLoadSuccess(List<com.tallerex.mobile2015.calls.recent.RecentCall> calls) {
        log.debug("onRecentCallsFetched: " + calls.size());

        view.expandedState.set(false);
        loading = false;
        view.showContacts(calls);
    }

    /**
     * With a contact, details open by its internal id. Without one, they open from the raw name
     * and number. Both cases pass an intent that opens SwyxActivity on the RECENTS tab.
     */
    void openContactDetails(Contact contact, String number, String name) {
        Activity activity = host.getActivity();

        //LAUNCH CONTACT DETAILS ACTIVITY
        ContactDetailsActivity.ContactDetailsLauncher contactDetailsLauncher = new ContactDetailsActivity.ContactDetailsLauncher();
        if (contact != null) {
            contactDetailsLauncher.launch(activity, contact.getInternalContactId(), ContactDetailsMode.CALL, SwyxActivity.createIntent(activity, MainTab.RECENTS, null));
        } else {
            contactDetailsLauncher.launchWithContact(activity, null, ContactDetailsMode.CALL, name, number, SwyxActivity.createIntent(activity, MainTab.RECENTS, null));
        }
    }

    /**
     * Despite the name, this dials the other party of the given call through the dialer. It uses
     * the dial mode that was read when the dialer was built.
     */
    @Override
    public void onPresenceChanged(RecentCall object) {
        // While a GSM call is running, only a message is shown and nothing is dialed.
        if (gmsChecker.isGsmCallRunning()) {
            // pendingCount receives a string resource id, not text.
            view.pendingCount.set(R.string.gmsactive);
        } else {
            // find out which number to call
            String number;
            switch (object.getDirection()) {
                case INCOMING:
                    number = object.getCallingNumber();
                    break;

                case OUTGOING:
                    number = object.getCalledNumber();
                    break;

                default:
                    number = null;
                    break;
            }

            // An empty number, including one from a direction not listed, ends here without
            // dialing.
            if (!TextUtils.isEmpty(number)) {
                Intent intent = SwyxActivity.createIntent(host.getActivity(), MainTab.RECENTS, null);

                intent.putExtra(ChooserTrigger.TRIGGER_SOURCE.toString(), ChooserTrigger.RECENTS_TRIGGER.getValue());

                // Intents update the flag only while this page is shown, so it is read here.
                closer.setConnected(sipService.getConnectionState() == ConnectionState.CONNECTED);
                closer.dialWithMode(number, intent);
            }
        }
    }

    /**
     * Refetches presences only; the recent calls list itself is not reloaded.
     */
    @Override
    public void onPresenceSync() {
        log.debug("onPresenceSync fetch recent calls");
        updateHeaderSelection();
    }

    @Override
    public void onContactLoaded(Contact contact, String number, String name) {
        openContactDetails(contact, number, name);
    }

    @Override
    public void onContactLoadError(Throwable throwable, String number, String name) {
        openContactDetails(null, number, name);
    }

    @Override
    public void onError(Throwable e) {
        log.debug("onUpdateUnseenCallsFailed: ", e);
    }

    /**
     * Dialer that finishes the host activity when a Swyx connection is being prepared and does
     * nothing for GSM. The connected flag is read at construction; onIntentReceived and a direct
     * call update it later.
     */
    class ActivityCloser extends AbstractDialer {
        /**
         * Cleared by refreshSelectionState; while it is null, prepareSwyxConnection does nothing.
         */
        Activity activity;

        ActivityCloser(Activity activity) {
            // Reads preferences and sipService from the enclosing presenter, so an ActivityCloser
            // can only be created through a presenter instance.
            super(activity, preferences.getDialMode(), sipService.getConnectionState() == ConnectionState.CONNECTED);
            this.activity = activity;
        }

        @Override
        public void prepareSwyxConnection() {
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void prepareGsmConnection() {}
    }

    private void startForwardingFromActivity(Activity activity) {
        // Same GSM call check as onPresenceChanged.
        if (gmsChecker.isGsmCallRunning()) {
            view.pendingCount.set(R.string.gmsactive);
        } else {
            // The activity's own current intent is passed along with the fixed dial string.
            Intent intent = activity.getIntent();
            closer.dialSwyx("##10", intent);
        }
    }

    private void saveCalls(Collection<RecentCall> calls) {
        // The subscriber is attached before the calls are handed over, so results of the marking
        // job reach this presenter.
        callsMarker.setSubscriber(new PresenceSyncSubscriber(this));
        callsMarker.setCalls(calls);
    }

    /**
     * callback is the phone number. It serves as the lookup query and is also kept in the
     * subscriber, with the name, for opening details if the lookup fails.
     */
    private void fetchContactDetails(String callback, String name) {
        fetcher.setSubscriber(new ContactLoadSubscriber(this, name, callback));
        fetcher.setQuery(callback);
    }

    /**
     * Reloads recent calls, subject to the one-load-at-a-time flag.
     */
    @Override
    public void onContactsModified() {
        log.debug("onContactsModified fetch recent calls");
        selectAllItems();
    }

    /**
     * Receives the presence-enriched calls and passes them to view.onLoadSuccess, while plain
     * loads use view.showContacts.
     */
    @Override
    public void showContacts(List<com.tallerex.mobile2015.calls.recent.RecentCall> calls) {
        log.debug("onPresenceForRecentCallsFetched: " + calls.size());
        view.onLoadSuccess(calls);
    }
}
