/*
 * Decides whether to log in, ping the SIP registration or show offline. It bases this on presence
 * state, connectivity and push messages, and reports each step to a ServiceStatusView. handlePush
 * and handleLogin branch on presence. They start a login through sipConnector, with this object
 * passed to a LoginStateSubscriber as its callback, and then onStateChanged or onFailure update
 * the loggedIn and loginInProgress flags. onFailure counts failures and schedules retries on an
 * Android Handler. setView must be called before any handler, because the view is used without a
 * null check.
 */
package com.tallerex.mobile2015.service.connectivity;

import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.core.exception.LoginConnectException;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.intents.model.PushMessageModel;
import com.tallerex.mobile2015.dialing.AlarmScheduler;
import com.tallerex.mobile2015.domain.exceptions.connection.BadPasswordError;
import com.tallerex.mobile2015.domain.exceptions.connection.BadServerError;
import com.tallerex.mobile2015.domain.exceptions.connection.ConnectionLostException;
import com.tallerex.mobile2015.domain.exceptions.connection.ExpiredPasswordError;
import com.tallerex.mobile2015.domain.exceptions.connection.LoginFailedException;
import com.tallerex.mobile2015.domain.exceptions.connection.NotLoggedInException;
import com.tallerex.mobile2015.domain.exceptions.connection.SslException;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.rx.LoginRequest;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.service.ServiceStatusView;
import com.tallerex.mobile2015.service.subscriber.LoginStateCallback;
import com.tallerex.mobile2015.service.subscriber.LoginStateSubscriber;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class LoginController implements LoginStateCallback, ConnectivityPresenter {
    static final Log2 LOG = Log2.forClass(LoginController.class);
    /**
     * Ten minutes, that is 600,000 ms.
     */
    public static final long PING_INTERVAL = TimeUnit.MINUTES.toMillis(10);
    /**
     * 10,000 ms; the wait before a PresenceRetryTask after a LoginConnectException.
     */
    public static final long RETRY_DELAY = TimeUnit.SECONDS.toMillis(10);
    private final LoginRequest sipConnector;
    private final PresenceManager presenceManager;
    private final CloudSessionService cloudConnector;

    private final BackNavigationGuard appState;
    private ServiceStatusView callback;
    /**
     * Set when a login is started and cleared on success, on failure, on a push-unsupported event
     * and on a network switch; while set, loginUser will not start a second login.
     */
    boolean loginInProgress;
    boolean loggedIn;
    /**
     * Counts failures in the generic branch of onFailure; it returns to 0 on the fourth failure or
     * on a network switch with connectivity, while a successful login leaves it unchanged.
     */
    private int failureCount;
    final SipService sipRegistry;
    final Provider<DataStore> dataStore;
    private final ServiceEndpoint resetHelper;

    public LoginController(LoginRequest sipConnector, PresenceManager presenceManager,
                           CloudSessionService cloudConnector, SipService sipRegistry,
                           ServiceEndpoint resetHelper, Provider<DataStore> dataStore, BackNavigationGuard appState)
    {
        this.sipConnector = sipConnector;
        this.presenceManager = presenceManager;
        this.cloudConnector = cloudConnector;
        this.sipRegistry = sipRegistry;
        this.resetHelper = resetHelper;
        this.dataStore = dataStore;
        this.appState = appState;
    }

    @Override
    public void setView(ServiceStatusView view){

        callback = view;
    }

    @Override
    public void handlePush(PushMessageModel model)
    {
        // Only a real push clears the stop-retry flag; a null model runs the same presence
        // handling without touching it.
        if (model != null) {
                presenceManager.setStopRetryConnection(false);
        }
        PresenceState presence = presenceManager.getPresenceState();

        boolean hasConnectivity = callback.hasConnectivity();
        LOG.debug("handleSip: hasConnectivity " + hasConnectivity);
        LOG.debug("isLoggedIn:" + loggedIn + " presence:" + presence);

        // A null presence state would make this enum switch throw NullPointerException; any state
        // not listed falls to default and does nothing.
        switch (presence) {
            case MANUAL_OFFLINE:
                goOffline();
                break;
            case AVAILABLE:
            case LOGGEDOFF:
            case ACTIVE:
            case AWAY:
            case DO_NOT_DISTURB:
            case UNKNOWN:
                callback.showPresence();
                // When logged in, it only pings, and only with connectivity. When not logged in,
                // it stores the push token and then defers to handleLogin, which checks
                // connectivity itself and also calls releaseWakeLockIfBackground, so that runs
                // twice on this path.
                if (loggedIn) {
                    if (hasConnectivity) {
                        sendSipRegisterPing();
                    }
                } else {
                    if (model != null)
                        sipRegistry.setPushSipRegisterId(model.SIPRegisterToken);
                    handleLogin();
                }
                break;
            default:
                break;
        }
        releaseWakeLockIfBackground();
    }

    @Override
    public void handleLogin() {

        boolean hasConnectivity = callback.hasConnectivity();
        PresenceState presence = presenceManager.getPresenceState();
        LOG.debug("---> handleLogin: hasConnectivity " + hasConnectivity);
        LOG.debug("isLoggedIn:" + loggedIn + " presence:" + presence);
        switch (presence) {
            case MANUAL_OFFLINE:
                goOffline();
                break;
            case AVAILABLE:
            case LOGGEDOFF:
            case ACTIVE:
            case AWAY:
            case DO_NOT_DISTURB:
            case UNKNOWN:
                callback.showPresence();
                // Without connectivity, only the presence is shown and no login starts until a
                // later call.
                if (hasConnectivity) {
                    if (!loggedIn) {
                        loginUser();
                    } else {
                        LOG.debug("Connectivity: already loggedIn");
                    }
                }
                break;
            default:
                break;
        }

        releaseWakeLockIfBackground();
    }


    /**
     * The order of checks matters: the final Exception test matches any Exception not caught
     * above, so the specific types must stay before it, and a Throwable that is no Exception only
     * resets loggedIn. Example: with failureCount at 3, a new failure makes 4, shows
     * retry-exhausted and resets the count to 0; with the count at 1, it becomes 2 and a retry is
     * scheduled.
     */
    @Override
    public void onFailure(final Throwable throwable) {
        LOG.error("<=== notifyServerLoginError(" + throwable + ")");
        callback.showErrorMessage("notifyServerLoginError:" + throwable.toString());

        loginInProgress = false;
        // The login subscription is dropped before any retry is scheduled, so a retry starts from
        // an idle sipConnector.
        sipConnector.unsubscribe();

        if (BadPasswordError.class.isInstance(throwable)) {
            callback.showNotConsented();
        } else if (ExpiredPasswordError.class.isInstance(throwable)) {
            callback.showRetryLater();
        } else if (SslException.class.isInstance(throwable)) {
            callback.showUnavailable();

        } else if (NotLoggedInException.class.isInstance(throwable)
                || ConnectionLostException.class.isInstance(throwable)) {
            LOG.error("Login data missing: do nothing for " + throwable);

        } else if (LoginFailedException.class.isInstance(throwable)) {
            LOG.error("User has not consent to retry: do nothing for " + throwable);

        } else if (BadServerError.class.isInstance(throwable)
                || Exception.class.isInstance(throwable)) {

            failureCount++;
            LOG.error("Unsuccessful notifyServerLoginError: " + "timesCount = "
                    + failureCount);
            if (failureCount >= 4) {
                callback.showRetryExhausted();
                failureCount = 0;
            } else {
                if(throwable instanceof LoginConnectException){
                    LOG.debug("-> resetCloudConnectorState");
                    // new Handler() uses the Looper of the current thread, so onFailure must run
                    // on a thread that has one. LoginConnectException retries after RETRY_DELAY
                    // (10 s), and other failures reconnect after 2 s.
                    new android.os.Handler().postDelayed(new PresenceRetryTask(this), RETRY_DELAY);
                } else {
                    new android.os.Handler().postDelayed(new ReconnectTask(this), TimeUnit.SECONDS.toMillis(2));
                }
            }
        }
        // Runs on every path, including retry-exhausted and the ignored exception types.
        loggedIn = false;
    }

    /**
     * Marks success, drops the login subscription and pings right away, so a fresh registration is
     * confirmed at once.
     */
    @Override
    public void onStateChanged(RegistrationStatus status) {
        LOG.debug("<=== notifyServerLoginDone(): state:" + status.name());
        callback.showErrorMessage("notifyServerLoginDone: " + status);
        presenceManager.setStopRetryConnection(false);
        loggedIn = true;
        loginInProgress = false;

        sipConnector.unsubscribe();
        callback.showLoggedIn();
        sendSipRegisterPing();
    }

    @Override
    public void onPushUnsupported() {
        LOG.debug("handlePushTokenChanged()");
        sipRegistry.unregister();

        // Clearing loggedIn and loginInProgress makes handleLogin start a new login instead of
        // skipping it: a login under way may have made the account just removed.
        loggedIn = false;
        loginInProgress = false;
        handleLogin();
    }

    /**
     * Only clears state: the flags are reset so the next handleLogin logs in again, but no login
     * starts here. Without connectivity nothing changes.
     */
    @Override
    public void handleNetworkSwitch() {
        boolean hasConnectivity = callback.hasConnectivity();
        LOG.debug("---> onNetworkSwitch: hasConnectivity " + hasConnectivity);
        if (hasConnectivity) {
            failureCount = 0;
            presenceManager.setStopRetryConnection(false);

            loggedIn = false;
            loginInProgress = false;
        }
    }

    @Override
    public void stopCloudConnector() {
        LOG.debug("stopCloudConnector");
        cloudConnector.logout();
    }

    @Override
    public void stopPing() {
        cloudConnector.deleteCertificate();
    }

    /**
     * Clears the host, then the SIP registry state, then logs out of the cloud and drops the login
     * subscription; loggedIn is cleared first so a handler running meanwhile will try to log in
     * again.
     */
    @Override
    public void reset() {
        LOG.debug("reset()");
        loggedIn = false;

        resetHelper.clearHost();

        sipRegistry.resetConnectionState();
        sipRegistry.unregister();
        cloudConnector.logout();
        sipConnector.unsubscribe();
    }

    private void sendSipRegisterPing() {
        LOG.debug("doSipRegisterPing()");
        // The register call runs on the io scheduler; Schedulers.immediate() keeps delivery on the
        // thread that emits, so SipPingSubscriber does not run on the caller's thread.
        rx.Observable.create(new SipRegisterSubscribe(this)).subscribeOn(
                Schedulers.io()).observeOn(Schedulers.immediate()).subscribe(
                new SipPingSubscriber(this));
    }

    private void goOffline() {
       LOG.debug("offline()");

        callback.showOffline();
    }

    private void loginUser()
    {
        LOG.debug("onUserNotLoggedIn()");

        // ClearRegisteringTask is posted 3 s later on every call, even when the login-in-progress
        // branch below skips the login.
        new android.os.Handler()
                .postDelayed(
                        new ClearRegisteringTask(this),
                        TimeUnit.SECONDS.toMillis(3L));
        if (!loginInProgress) {
            loginInProgress = true;
            callback.showLoggingIn();
            LOG.debug("---------> doLogin <---------");
            LOG.debug("SwyxLogin onUserNotLoggedIn()");
            // The subscriber is set before sipConnector.logout() is called, so the
            // LoginStateSubscriber is in place when that call runs.
            sipConnector.setSubscriber(new LoginStateSubscriber(this));
            sipConnector.logout();
        } else {
            LOG.warn("login already in progress");
        }
    }

    /**
     * Runs at the end of both handlers: when canNavigateBack is false, it hides the progress view
     * and cancels alarms through AlarmScheduler.
     */
    private void releaseWakeLockIfBackground() {
        if (!appState.canNavigateBack()) {
            LOG.debug("releaseWakeLockInBackground: removing service wakelock and SIP alarm - app in background");
            callback.hideProgress();
            AlarmScheduler.cancelAlarms();
        }
    }

}
