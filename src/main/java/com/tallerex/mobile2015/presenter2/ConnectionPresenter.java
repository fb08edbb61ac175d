/*
 * Presents connection and presence state to a NavigationView and relays presence changes.
 * attachView must run before anything else: it stores the view and subscribes an EventReceiver
 * wrapping this presenter to the event bus, and onStop removes that receiver. Most public methods
 * forward straight to one view callback or read PresenceSession, SipService or PresenceManager.
 * startCall hands a presence view model to PresenceSyncPresenter, and the result comes back
 * through handleMessage, which broadcasts a ResetServiceIntent when the new configuration is
 * manual offline.
 */
package com.tallerex.mobile2015.presenter2;

import android.content.Context;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.RxUtils;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.SynchronizePresenceConfiguration;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.exceptions2.WrongViewTypeException;
import com.tallerex.mobile2015.intents.ResetServiceIntent;
import com.tallerex.mobile2015.model.UserProfileViewModel;
import com.tallerex.mobile2015.forwarding.events.EventReceiver;
import com.tallerex.mobile2015.forwarding.events.ForwardingEventListener;
import com.tallerex.mobile2015.forwarding.events.ResultCallback;
import com.tallerex.mobile2015.forwarding.events.ResultSubscriber;
import com.tallerex.mobile2015.view.NavigationView;

import rx.Subscription;

public class ConnectionPresenter implements LegacyContactsView, ResultCallback, ForwardingEventListener {

    private static final Log2 logger = Log2.forClass(ConnectionPresenter.class);

    private final SipService connectionState;

    private final AccountSettings settings;

    private final PresenceSession presenceStore;

    private final Context context;

    private final PresenceManager callRepository;
    /**
     * Starts as null and is released quietly through RxUtils in onStop.
     */
    private Subscription subscription = null;
    private final PresenceSyncPresenter syncPresenter;

    private final EventBus eventBus;
    /**
     * Set only by attachView, so the show, hide and onLoggedInUserModified methods fail with a
     * NullPointerException if they are called before it.
     */
    private NavigationView connectionView;
    /**
     * Created fresh in each attachView call; onStop unsubscribes only the receiver from the latest
     * call.
     */
    private EventReceiver connectionListener;

    ConnectionPresenter(PresenceManager callRepository,
                        SipService connectionState,
                        AccountSettings settings,
                        PresenceSession presenceStore,
                        Context context,
                        PresenceSyncPresenter syncPresenter,
                        EventBus eventBus) {
        this.connectionState = connectionState;
        this.settings = settings;
        this.presenceStore = presenceStore;
        this.context = context;
        this.callRepository = callRepository;
        this.syncPresenter = syncPresenter;
        this.eventBus = eventBus;
    }

    /**
     * Each of these four methods forwards to exactly one NavigationView callback with no other
     * effect, so the pairing of method and callback fixed here is what decides the view's
     * behaviour.
     */
    public void showPresence() {
        connectionView.onDestroy4();
    }

    public void hideAllCalls() {
        connectionView.onResume4();
    }

    public void showCallQueue() {
        connectionView.onPause4();
    }

    public void hideCallQueue() {
        connectionView.onStop4();
    }


    @Override
    public void onConnectionModified() {
    }

    /**
     * startCall reads the user message from this contact, so a null logged-in user makes startCall
     * throw.
     */
    public Contact currentCall() {
        return callRepository.getLoggedInUser();
    }

    @Override
    public void onForwardPreferencesModified() {

    }

    public boolean isManualOfflineMode() {
        return presenceStore.isManualOfflineMode();
    }

    public boolean isStopRetryConnection() {
        return presenceStore.isStopRetryConnection();
    }

    /**
     * Only the exact CONNECTED state counts, so every other SipService state gives false.
     */
    public boolean isConnected() {
        return connectionState.getConnectionState() == ConnectionState.CONNECTED;
    }


    /**
     * Builds a new view model from the requested state and the current user message. The
     * subscriber is installed before the view model, and ResultSubscriber wraps this presenter as
     * its ResultCallback, so sync results arrive in handleMessage or handleError.
     */
    public void startCall(PresenceState presenceState) {
        UserProfileViewModel profileViewModel = new UserProfileViewModel();
        profileViewModel.presenceState.set(presenceState);
        profileViewModel.temporaryUserMessage.set(currentCall().getUserMessage());
        syncPresenter.setSubscriber(new ResultSubscriber(this));
        syncPresenter.setViewModel(profileViewModel);
    }


    @Override
    public void handleMessage(SynchronizePresenceConfiguration configuration) {
        if (configuration.presenceManualOffline) {
            logger.debug("onChangePresenceSuccessful() sendBroadcast: ResetServiceStateIntent");
            final ResetServiceIntent resetServiceStateIntent = new ResetServiceIntent();
            context.sendBroadcast(resetServiceStateIntent);
        }
    }

    @Override
    public void handleError(Throwable throwable) {
    }

    @Override
    public void onLoggedInUserModified() {
        connectionView.onRestart();
    }


    /**
     * Any object that is not a NavigationView throws before a receiver is created, so a failed
     * attach leaves the event bus untouched.
     */
    public void attachView(Object view) {
        if(view instanceof NavigationView) {
            connectionView = (NavigationView)view;
        } else {
            throw WrongViewTypeException.create();
        }

        connectionListener = new EventReceiver(this);
        eventBus.subscribe2(connectionListener);
    }

    /**
     * Pairs with attachView: it stops the Rx subscription and removes the event-bus receiver,
     * which stops further onLoggedInUserModified calls.
     */
    public void onStop() {
        RxUtils.unsubscribeQuietly(subscription);
        eventBus.unsubscribe2(connectionListener);
    }
}
