/*
 * Drives login and keep-alive for the account from the presence state and network connectivity,
 * reporting each step to a ServiceStatusView. handleLogin and handlePush decide per presence state
 * whether to show offline, start a login through loginManager or, once logged in, run a register
 * ping. Login results come back through onStateChanged, which marks the user logged in and starts
 * the ping, and onFailure, which maps the error to a view state and schedules retries on a
 * Handler. loggedIn, loginInProgress and view are shared with helper tasks in this package, and
 * setView must come before any method that touches the view.
 */
package com.tallerex.mobile2015.service.connectivity;

import android.os.Handler;

import com.tallerex.mobile2015.core.exception.LoginConnectException;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.data.entity.intents.model.PushMessageModel;
import com.tallerex.mobile2015.domain.exceptions.connection.BadPasswordError;
import com.tallerex.mobile2015.domain.exceptions.connection.BadServerError;
import com.tallerex.mobile2015.domain.exceptions.connection.ConnectionLostException;
import com.tallerex.mobile2015.domain.exceptions.connection.ExpiredPasswordError;
import com.tallerex.mobile2015.domain.exceptions.connection.LoginFailedException;
import com.tallerex.mobile2015.domain.exceptions.connection.NotLoggedInException;
import com.tallerex.mobile2015.domain.exceptions.connection.SslException;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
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

import rx.Observable;
import rx.schedulers.Schedulers;

public class ConnectivityPresenterImpl implements LoginStateCallback, ConnectivityPresenter {

  /**
   * Ten minutes, 600000 ms; CloudPingSubscriber schedules the next SIP alarm this far ahead after
   * each ping, whether it succeeded or failed.
   */
  public static final long PING_INTERVAL = TimeUnit.MINUTES.toMillis(10L);
  static final Log2 LOG = Log2.forClass(ConnectivityPresenterImpl.class);
  private final LoginRequest loginManager;
  private final PresenceManager presenceSource;
  private final CloudSessionService registrationManager;
  final SipService sessionManager;
  final Provider<DataStore> sipSession;
  private final ServiceEndpoint sipEngine;
  /**
   * Package-visible so CloudPingSubscriber can read the context; null until setView is called.
   */
  ServiceStatusView view;
  /**
   * Counts counted login failures; reset to 0 after the fourth one and by handleNetworkSwitch when
   * connectivity is present.
   */
  private int retryCount;
  /**
   * Guards loginUser against overlapping logins; cleared by onFailure, onStateChanged,
   * handleNetworkSwitch and ClearLoginFlagTask.
   */
  boolean loginInProgress;
  /**
   * Read by SipRegisterOnSubscribe, which only reconnects while this is true; only onStateChanged
   * sets it to true.
   */
  boolean loggedIn;

  public ConnectivityPresenterImpl(LoginRequest loginManager, PresenceManager presenceSource, CloudSessionService registrationManager, SipService sessionManager, ServiceEndpoint sipEngine, Provider<DataStore> sipSession) {
    this.loginManager = loginManager;
    this.presenceSource = presenceSource;
    this.registrationManager = registrationManager;
    this.sessionManager = sessionManager;
    this.sipEngine = sipEngine;
    this.sipSession = sipSession;
  }

  private void startSipRegisterPing() {
    LOG.debug("doSipRegisterPing()");

    // The on-subscribe work, sessionManager.reconnect(), runs on the io scheduler, and immediate()
    // keeps the subscriber on that same thread. When not logged in nothing is emitted, so the
    // subscriber neither refreshes the token nor schedules the next alarm.
    Observable.create(new SipRegisterOnSubscribe(this))
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.immediate())
      .subscribe(new CloudPingSubscriber(this));
  }


  private void goOffline() {
    LOG.debug("offline()");
    view.showOffline();
  }


  private void loginUser() {
    LOG.debug("onUserNotLoggedIn()");
    // Clear login blocking flag with a delay
    new Handler().postDelayed(new ClearLoginFlagTask(this), TimeUnit.SECONDS.toMillis(10));

    // Start login
    if (!loginInProgress) {
      loginInProgress = true;

      view.showLoggingIn();

      LOG.debug("---------> doLogin <---------");
      // This presenter is passed as the LoginStateCallback whose onFailure and onStateChanged
      // clear loginInProgress and unsubscribe loginManager again.
      loginManager.setSubscriber(new LoginStateSubscriber(this));
      loginManager.logout();
    } else {
      LOG.warn("login already in progress");
    }
  }


  @Override
  public void handleNetworkSwitch() {
    boolean hasConnectivity = view.hasConnectivity();

    LOG.debug("---> onNetworkSwitch: hasConnectivity " + hasConnectivity);

    // Only a regained connection resets anything: retries start again from 0, the presence source
    // may retry, and clearing loggedIn and loginInProgress makes the next handleLogin start a
    // fresh login. Losing connectivity changes no state here.
    if (hasConnectivity) {
      retryCount = 0;
      presenceSource.setStopRetryConnection(false);
      loggedIn = false;
      loginInProgress = false;
    }
  }

  @Override
  public void reset() {
    LOG.debug("reset()");

    // After reset, handleLogin and handlePush treat the user as logged out and start a new login
    // when connected.
    loggedIn = false;
    sipEngine.clearHost();
    sessionManager.resetConnectionState();
    sessionManager.unregister();

    // Must logout at the cloud!
    registrationManager.logout();
    loginManager.unsubscribe();
  }


  @Override
  public void handleLogin() {
    boolean hasConnectivity = view.hasConnectivity();
    PresenceState state = presenceSource.getPresenceState();

    LOG.debug("---> handleLogin: hasConnectivity " + hasConnectivity);
    LOG.debug("isLoggedIn:" + loggedIn + " presence:" + state);

    // A null presence state throws NullPointerException from the switch; a state not listed below
    // does nothing.
    switch (state) {
      case MANUAL_OFFLINE:
        goOffline();
        break;

      case AVAILABLE:
      case LOGGEDOFF:
      case ACTIVE:
      case AWAY:
      case DO_NOT_DISTURB:
      case UNKNOWN:
        view.showPresence();
        // Example: AWAY with connectivity and loggedIn false calls loginUser; the same state
        // without connectivity only shows presence.
        if (hasConnectivity) {
          if (!loggedIn) {
            loginUser();
          }
        }
        break;
    }
  }


  @Override
  public void stopPing() {
    // Delegates entirely to registrationManager; no flag of this presenter changes.
    registrationManager.deleteCertificate();
  }

  @Override
  public void onPushUnsupported() {
    LOG.error("Push not supported in ConnectivityPresenterImpl");
  }


  /**
   * Sets the view that receives the connectivity state.
   *
   * @param view the view to report to
   */
  @Override
  public void setView(final ServiceStatusView view) {
    this.view = view;
  }

  @Override
  public void handlePush(PushMessageModel message) {

    if (message != null) {
      throw new RuntimeException("Push not supported in ConnectivityPresenterImpl");
    }
    PresenceState state = presenceSource.getPresenceState();

    boolean hasConnectivity = view.hasConnectivity();

    LOG.debug("handleSip: hasConnectivity " + hasConnectivity);
    LOG.debug("isLoggedIn:" + loggedIn + " presence:" + state);

    switch (state) {
      case MANUAL_OFFLINE:
        goOffline();
        break;

      case AVAILABLE:
      case LOGGEDOFF:
      case ACTIVE:
      case AWAY:
      case DO_NOT_DISTURB:
      case UNKNOWN:
        view.showPresence();
        // Unlike handleLogin, a logged-in user gets a register ping here when connected, while a
        // logged-out user is routed to handleLogin, which rechecks the state and connectivity.
        if (loggedIn) {
          if (hasConnectivity) {
            startSipRegisterPing();
          }
        }else {
          handleLogin();
        }
        break;
    }
  }

  @Override
  public void onFailure(Throwable error) {
    LOG.error("<=== notifyServerLoginError(" + error + ")");
    view.showErrorMessage("notifyServerLoginError:" + error.toString());

    // Cleared and unsubscribed before the error is classified, so a scheduled retry can start a
    // fresh login.
    loginInProgress = false;
    loginManager.unsubscribe();

    // The first matching class wins, so if one of these types extends another, moving a branch
    // changes which view is shown.
    if (BadPasswordError.class.isInstance(error)) {
      view.showNotConsented();
    }else if (ExpiredPasswordError.class.isInstance(error)) {
      view.showRetryLater();
    } else if (SslException.class.isInstance(error)) {
      view.showUnavailable();
    } else if (!NotLoggedInException.class.isInstance(error)
        && !ConnectionLostException.class.isInstance(error)
        && !LoginFailedException.class.isInstance(error)) {
      // A Throwable that is neither a BadServerError nor an Exception is neither counted nor
      // retried.
      if (BadServerError.class.isInstance(error) || Exception.class.isInstance(error)) {

        retryCount++;
        LOG.error("Unsuccessful notifyServerLoginError: timesCount = " + retryCount);
        // Example: counted failures one to three each schedule a retry; the fourth shows retry
        // exhausted, resets the count to 0 and schedules nothing.
        if (retryCount >= 4) {
          view.showRetryExhausted();
          retryCount = 0;
        }else {
          // Both tasks call handleLogin; after a LoginConnectException the wait is 10 seconds,
          // after any other counted error 2 seconds.
          if (error instanceof LoginConnectException) {
            LOG.debug("-> resetCloudConnectorState");
            new Handler().postDelayed(new RetryCloudConnectorTask(this), TimeUnit.SECONDS.toMillis(10L));
          } else {
            new Handler().postDelayed(new RetryLoginTask(this), TimeUnit.SECONDS.toMillis(2L));
          }
        }
      }
    } else {
      LOG.error("UserHasNotConsentedToRetryException: do nothing for " + error);
    }

    // Every failure path ends logged out, so the next handleLogin or handlePush starts a login
    // again.
    loggedIn = false;

  }

  @Override
  public void onStateChanged(RegistrationStatus state) {
    LOG.debug("<=== notifyServerLoginDone(): state:" + state.name());
    view.showErrorMessage("notifyServerLoginDone: " + state);

    // Must be true before startSipRegisterPing, since SipRegisterOnSubscribe only reconnects and
    // emits while loggedIn holds.
    loggedIn = true;
    loginInProgress = false;
    loginManager.unsubscribe();

    view.showLoggedIn();
    startSipRegisterPing();
  }


  @Override
  public void stopCloudConnector() {
    LOG.debug("stopCloudConnector");

    // Unlike reset, this leaves loggedIn, the SIP session and the loginManager subscription
    // unchanged.
    registrationManager.logout();
  }

}
