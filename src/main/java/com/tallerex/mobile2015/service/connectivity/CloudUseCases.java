/*
 * Turns results from a set of reactive requests into calls on one shared LoginCallback, using a
 * small subscriber class for each kind of event. start() attaches a new subscriber to each of six
 * listening requests and calls retry() on it, and stop() unsubscribes those requests along with
 * the reset request and the forwarding and presence stores. The public reset and save methods
 * start one-off requests whose outcomes reach the same callback, except forwarding saves, which
 * are only logged. The callback field is shared by all the other subscribers and by
 * notifyCloudReady, so setCallback must come before anything that can emit.
 */
package com.tallerex.mobile2015.service.connectivity;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.SynchronizePresenceConfiguration;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.BaseSubscriber;
import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.model.PresenceInfo;
import com.tallerex.mobile2015.service.LoginCallback;

import rx.Subscriber;

public class CloudUseCases {

    private static final Log2 LOG = Log2.forClass(CloudUseCases.class);

    private final ObservableRequest resetPresenceProvider;

    /**
     * Started only by resetPresenceOnLogout, which pairs it with the same subscriber type as
     * resetPresenceProvider.
     */
    private final ObservableRequest updatePresenceProvider;

    private final ObservableRequest sipRegistrationProvider;

    private final ObservableRequest sipResetProvider;

    /**
     * Watched with SipResetSubscriber, the same class used for sipResetProvider, so TLS and SIP
     * resets both end in callback.onRetry.
     */
    private final ObservableRequest tlsResetProvider;

    private final ObservableRequest connectionProvider;

    private final ObservableRequest connectionStateProvider;

    private final ObservableRequest loginProvider;

    private final SaveForwardingToServerUseCase forwardingOptionsStore;

    private final PresenceSyncPresenter presenceStore;
    /**
     * Null until setCallback runs; subscribers dereference it without a check, so an emission
     * before that throws NullPointerException.
     */
    LoginCallback callback;

    /**
     * Only stores the collaborators; no request is subscribed until start() or one of the public
     * trigger methods is called.
     */
    public CloudUseCases(
            ObservableRequest resetPresence,
            ObservableRequest updatePresence, ObservableRequest sipRegistration,
            ObservableRequest sipReset, ObservableRequest tlsReset,
            ObservableRequest connection, ObservableRequest connectionState, ObservableRequest login,
            SaveForwardingToServerUseCase forwardingOptionsStore, PresenceSyncPresenter presenceStore) {

        this.resetPresenceProvider = resetPresence;
        this.updatePresenceProvider = updatePresence;
        this.sipRegistrationProvider = sipRegistration;
        this.sipResetProvider = sipReset;
        this.tlsResetProvider = tlsReset;
        this.connectionProvider = connection;
        this.connectionStateProvider = connectionState;
        this.loginProvider = login;
        this.forwardingOptionsStore = forwardingOptionsStore;
        this.presenceStore = presenceStore;
    }

    /**
     * Each listener start uses the same pattern: replace the request's subscriber with a new
     * instance, then call retry(). Calling start() again therefore swaps in fresh subscribers
     * rather than adding more.
     */
    private void startSipRegistrationListener()
    {
        sipRegistrationProvider.setSubscriber(new SipRegistrationSubscriber());
        sipRegistrationProvider.retry();
    }

    private void startConnectionStateListener()
    {
        connectionStateProvider.setSubscriber(new ConnectionStateSubscriber());
        connectionStateProvider.retry();
    }

    private void startLoginListener() {
        loginProvider.setSubscriber(new LoginSubscriber());
        loginProvider.retry();
    }

    private void startSipResetMonitoring() {
        LOG.error("Connectivity: monitoringSipResetEvent");
        sipResetProvider.setSubscriber(new SipResetSubscriber());
        sipResetProvider.retry();
    }

    private void startConnectionListener() {
        connectionProvider.setSubscriber(new ConnectionSubscriber());
        connectionProvider.retry();
    }

    private void startTlsResetMonitoring() {
        LOG.error("Connectivity: monitoringTlsResetEvent");
        // Reuses SipResetSubscriber, so a true value here is reported to the callback exactly as a
        // SIP reset would be.
        tlsResetProvider.setSubscriber(new SipResetSubscriber());
        tlsResetProvider.retry();
    }

    /**
     * Unsubscribes the six listeners from start(), the reset request and both stores, in that
     * order; it does not clear the callback.
     */
    private void stopAllUseCases()
    {
        LOG.debug("stopAllUseCases()");

        resetPresenceProvider.unsubscribe();

        sipRegistrationProvider.unsubscribe();

        sipResetProvider.unsubscribe();
        tlsResetProvider.unsubscribe();
        connectionProvider.unsubscribe();

        connectionStateProvider.unsubscribe();

        loginProvider.unsubscribe();

        forwardingOptionsStore.unsubscribe();
        presenceStore.unsubscribe();
    }

    public void stop() {
        stopAllUseCases();
    }

    public void start()
    {
        startSipRegistrationListener();
        startLoginListener();
        startSipResetMonitoring();
        startTlsResetMonitoring();
        startConnectionStateListener();
        startConnectionListener();
    }

    /**
     * Forwards straight to callback.onLogout, so it throws if setCallback has not run.
     */
    public void notifyCloudReady() {
        callback.onLogout();
    }

    public void saveForwardingOptions() {
        // Sends the save with BaseRequest.emptyParams; the outcome is only logged by
        // ForwardingSaveSubscriber and never reaches the callback.
        forwardingOptionsStore.subscribeWith(new ForwardingSaveSubscriber(),
            BaseRequest.emptyParams);
    }

    /**
     * Calls super first in each method so BaseSubscriber's own handling still runs before the
     * extra logging.
     */
    private class ForwardingSaveSubscriber extends BaseSubscriber<Boolean> {

        @Override
        public void onNext(Boolean login) {
            super.onNext(login);
            LOG.debug("SaveForwardingSubscriber onNext: " + login);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();

            LOG.debug("SaveForwardingSubscriber onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LOG.error("SaveForwardingSubscriber error saving forwarding options", e);
        }
    }

    /**
     * Drives updatePresenceProvider with PresenceResetSubscriber, so, like resetPresenceUndefined,
     * a true result ends in callback.onFinished.
     */
    public void resetPresenceOnLogout()
    {
        updatePresenceProvider.setSubscriber(new PresenceResetSubscriber());
        updatePresenceProvider.retry();
    }

    public void resetPresenceUndefined() {

        resetPresenceProvider.setSubscriber(new PresenceResetSubscriber());
        resetPresenceProvider.retry();
    }

    /**
     * The subscriber is attached before the PresenceInfo is handed to setViewModel; onNext then
     * calls callback.onReconnect and onError calls callback.onFailure.
     */
    public void savePresenceConfiguration(PresenceState state, String statusMessage) {

        presenceStore.setSubscriber(new PresenceSaveSubscriber());
        PresenceInfo presenceInfo = new PresenceInfo();
        presenceInfo.setPresenceState(state);
        presenceInfo.setStatusMessage(statusMessage);
        presenceStore.setViewModel(presenceInfo);
    }


    private final class LoginSubscriber extends BaseSubscriber<Boolean>
    {

        @Override
        public void onNext(Boolean loggedIn)
        {
            // Auto-unboxing: a null emission throws here, and false is ignored.
            if (loggedIn) {
                callback.onPresenceChanged();
            }
        }
    }

    private final class SipRegistrationSubscriber extends BaseSubscriber<Object> {

        @Override
        public void onNext(Object state)
        {
            // Passes the emitted object on unchanged, whatever its type.
            callback.onSuccess(state);
        }
    }

    private final class PresenceResetSubscriber extends BaseSubscriber<Boolean>
    {
        @Override
        public void onNext(Boolean success)
        {
            LOG.debug("ConnectionChanged to false and updateAllPresenceStatesToUndefined: " + success);
            if (success) {
                callback.onFinished();
            }
        }
    }

    private final class ConnectionSubscriber extends BaseSubscriber<Boolean> {
        @Override
        public void onNext(Boolean state) {
            // Unlike the other Boolean subscribers, both true and false (and null) are passed on.
            callback.onStateChanged(state);
        }
    }

    private final class SipResetSubscriber extends BaseSubscriber<Boolean> {
        @Override
        public void onNext(Boolean success) {
            if (success) {
                callback.onRetry();
            }
        }
    }

    private final class ConnectionStateSubscriber extends BaseSubscriber<Boolean> {
        @Override
        public void onNext(Boolean success) {
            // The concatenation calls callback.toString(), so even this log line throws if the
            // callback is null.
            LOG.debug("ConnectionStateChangeSubscriber onNext: " + success + callback.toString());
            callback.onConnected(success);
        }

    }

    /**
     * Extends rx.Subscriber directly instead of BaseSubscriber, so no base handling runs and
     * completion does nothing.
     */
    private class PresenceSaveSubscriber extends Subscriber<SynchronizePresenceConfiguration> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(SynchronizePresenceConfiguration presenceConfiguration) {
            LOG.debug("SavePresenceConfigurationSubscriber : onNext");
            callback.onReconnect();
        }

        @Override
        public void onError(Throwable e) {
            LOG.debug("SavePresenceConfigurationSubscriber error " + e);
            callback.onFailure(e);
        }
    }

    public void setCallback(LoginCallback callback)
    {
        this.callback = callback;
    }
}
