package com.tallerex.mobile2015.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.text.format.Formatter;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.contactimage.VersionChecks;
import com.tallerex.mobile2015.platform.notification.NotificationPresenter;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.eventbus.ConnectionModifiedEvent;
import com.tallerex.mobile2015.data.entity.eventbus.ContactsModifiedEvent;
import com.tallerex.mobile2015.data.entity.eventbus.LoginEvent;
import com.tallerex.mobile2015.data.entity.eventbus.PresenceSyncEvent;
import com.tallerex.mobile2015.data.entity.eventbus.QuitAllcallsEvent;
import com.tallerex.mobile2015.data.entity.eventbus.UserModifiedEvent;
import com.tallerex.mobile2015.data.entity.intents.AuthIntent;
import com.tallerex.mobile2015.data.entity.intents.ConnectivityIntent;
import com.tallerex.mobile2015.data.entity.intents.ContactsModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.FavoritesModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.FirebaseTokenChangedIntent;
import com.tallerex.mobile2015.data.entity.intents.FwdModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.LoginStateChangedIntent;
import com.tallerex.mobile2015.data.entity.intents.QuitAllCallsIntent;
import com.tallerex.mobile2015.data.entity.intents.RecentsModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.ServerPingIntent;
import com.tallerex.mobile2015.data.entity.intents.SyncContactsIntent;
import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.UserPresenceResetIntent;
import com.tallerex.mobile2015.data.entity.intents.UserPresenceSaveIntent;
import com.tallerex.mobile2015.data.entity.intents.model.PushMessageModel;
import com.tallerex.mobile2015.data.repository.AccessTokenManager;
import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import com.tallerex.mobile2015.di.factory.ComponentScope;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.ServiceComponent;
import com.tallerex.mobile2015.di.component.SwyxMobileServiceMembersInjector;
import com.tallerex.mobile2015.di.factory2.ServiceModule;
import com.tallerex.mobile2015.dialing.AlarmScheduler;
import com.tallerex.mobile2015.dialing.BadgeCounter;
import com.tallerex.mobile2015.dialing.RingtoneManager;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.dialing.SipNumberConverter;
import com.tallerex.mobile2015.domain.call.CallContextHolder;
import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;
import com.tallerex.mobile2015.domain.executor.SchedulerSupplier;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.helper.ObservableLinkedMap;
import com.tallerex.mobile2015.helper.PhoneNumberUtils2;
import com.tallerex.mobile2015.helper.RxUtils;
import com.tallerex.mobile2015.model2.CallDirection;
import com.tallerex.mobile2015.model2.CallState;
import com.tallerex.mobile2015.model2.CallState2;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.model2.ProviderType;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.SwyxCall;
import com.tallerex.mobile2015.model2.Version;
import com.tallerex.mobile2015.calls.CallValueList;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberList;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.repository.CallEventListener;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.ConnectionStatus;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.listener.BrandingService;
import com.tallerex.mobile2015.intents.CallNumberIntent;
import com.tallerex.mobile2015.intents.PlainIntent;
import com.tallerex.mobile2015.intents.PresenceChangeIntent;
import com.tallerex.mobile2015.intents.RedirectIntent;
import com.tallerex.mobile2015.intents.StatusActionIntent;
import com.tallerex.mobile2015.intents.StatusTextIntent;
import com.tallerex.mobile2015.model.QuitAction;
import com.tallerex.mobile2015.model.SoundMedia;
import com.tallerex.mobile2015.notification.MissedCallNotification;
import com.tallerex.mobile2015.observer.UriChangeObserver;
import com.tallerex.mobile2015.receiver.SystemBroadcastReceiver;
import com.tallerex.mobile2015.service.connectivity.ConnectivityPresenter;
import com.tallerex.mobile2015.service.connectivity.LoginController;
import com.tallerex.mobile2015.service.connectivity.CloudUseCases;
import com.tallerex.mobile2015.sync.SyncJobScheduler;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * Service class handles background call tasks.
 * <p/>
 * This class initializes the SIP stack and handles call, login and presence notifications.
 */
public class SwyxMobileService extends Service implements CallEventListener, LoginCallback, ServiceStatusView, ServiceListener, Refreshable, ComponentScope<SwyxMobileServiceMembersInjector> {

    private static final Log2 logger = Log2.forClass(SwyxMobileService.class);

    /**
     * Runtime-registered receiver that passes every broadcast matched by the filter in
     * registerActionReceiver to onReceiveIntent, on the main thread; it keeps no state of its own.
     */
    private class IntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveIntent(intent);
        }
    }

    /**
     * Built by initComponent in onCreate and null before that, so getComponent must not be used
     * any earlier.
     */
    private SwyxMobileServiceMembersInjector component;

    /**
     * Stops showPresence from registering connectivityReceiver a second time;
     * unregisterConnectivityReceiver sets it back to false.
     */
    private boolean connectivityReceiverRegistered;

    /**
     * Presence to restore once all calls have ended. UNKNOWN means nothing is saved, and
     * savePresenceBeforeCall, restorePresenceAfterCall and handleChangePresenceIntent all rely on
     * that.
     */
    private PresenceState savedPresenceState = PresenceState.UNKNOWN;

    /**
     * Factory for the connectivity policy. Each run of initConnectivityPolicy calls get() again,
     * so the policy can be replaced after the service version arrives.
     */
    @Inject
    dagger.internal.Factory<ConnectivityPresenter> serviceProvider;

    /**
     * Not injected: initConnectivityPolicy fills it, so it stays null until onCreate reaches that
     * call. Every handler that uses it depends on that order.
     */
    ConnectivityPresenter connectionPolicy;

    /**
     * Takes this service as listener and is resumed in onCreate, started and resumed in
     * showLoggedIn, and stopped in releaseServiceResources.
     */
    @Inject
    SipServiceController loginController;

    /**
     * Calls back into this service through setCallback. It saves presence configuration and
     * forwarding options, resets presence states and is stopped in releaseServiceResources.
     */
    @Inject
    CloudUseCases statusController;

    /**
     * Read in onRingHangupStart to get the CallState2 of the call that is ending.
     */
    @Inject
    public Provider<CallTracker> callRegistryProvider;

    /**
     * Created in registerActionReceiver and removed by unregisterDataChangedReceiver, which
     * tolerates a second unregister.
     */
    private IntentReceiver intentReceiver;

    /**
     * Receives CONNECTIVITY_ACTION broadcasts; showPresence creates it lazily and
     * unregisterConnectivityReceiver removes it.
     */
    private SystemBroadcastReceiver connectivityReceiver;

    @Inject
    EventBus eventBus;

    /**
     * Watches the contacts content URI; releaseServiceResources unregisters the observer held
     * here.
     */
    private UriChangeObserver contactsObserver;


    /**
     * Partial wake lock taken in onCreate and released by hideProgress.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Set only by showOffline. It blocks a second terminate, stops onBind from scheduling the SIP
     * alarm and makes onUnbind call stopSelf.
     */
    private boolean terminating;

    private SwyxMobileService instance;

    @Inject
    RingtonePlayer ringtonePlayer;

    /**
     * Keeps per-call contexts: onRingStart and onRingBackStart create them, and onRingHangupStart
     * and onRingBusyStart remove them.
     */
    @Inject
    public CallContextHolder ringtoneController;

    @Inject
    AudioManager audioManager;

    /**
     * Background steps subscribe on this executor and deliver on mainScheduler, as in
     * clearLoginState and the presence and status text updates.
     */
    @Inject
    BackgroundExecutor ioScheduler;

    @Inject
    SchedulerSupplier mainScheduler;

    @Inject
    Context appContext;

    @Inject
    ContactRepository directory;

    /**
     * Used here as the holder of the live call cache keyed by call id and of the pending outgoing
     * call flag.
     */
    @Inject
    SettingsStore callRegistry;

    /**
     * Account settings read across the service: realm, connected server, caller id hiding,
     * do-not-disturb, password handling and the display activity intent.
     */
    @Inject
    AccountSettings preferences;

    /**
     * Source of the logged-in self contact, the current presence state, the service version and
     * the location used to convert numbers.
     */
    @Inject
    PresenceManager userAccount;

    @Inject
    ConnectionStatus dataRepository;

    /**
     * Stored flags shared by the handlers: saved presence, manual offline mode, stop-retry flag,
     * pending login state intent, service version, image and current user.
     */
    @Inject
    PresenceSession presenceSettings;

    @Inject
    SipService sipEngine;

    /**
     * Only its token is reset here, in clearLoginState and clearAccountData.
     */
    @Inject
    AccessTokenManager contactRepository;

    /**
     * Only cancelled here, as part of clearLoginState.
     */
    @Inject
    BrandingService contactsSync;

    /**
     * Starts, stops and reschedules contact, recents and full sync jobs in response to login,
     * presence and intent events.
     */
    @Inject
    SyncJobScheduler syncManager;

    @Inject
    NotificationPresenter notificationManager;

    private void initComponent() {
        ServiceComponent.Builder builder = ServiceComponent.builder();
        builder.setDependencies(getApplicationComponent());
        builder.setNetworkModule(createModule());
        component = builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showErrorMessage("Service started");
        logger.debug("onCreate");
        instance = this;
        initComponent();
        getComponent().inject(this);
        // The listener and callback are wired before resume and start, so callbacks raised by
        // those calls already reach this service.
        loginController.setListener(this);
        loginController.resume();
        statusController.setCallback(this);

        // Fetched before initPjsip and statusController.start, so connectionPolicy is set for any
        // callback those steps trigger.
        initConnectivityPolicy();

        // Registers this service as SIP listener; releaseServiceResources removes that listener
        // again.
        initPjsip();
        statusController.start();

        enableComponent();
        registerActionReceiver();

        // The wake lock is held from here until hideProgress runs from releaseServiceResources
        // during onDestroy.
        acquireWakeLock();

        registerContactsObserver();

        // Registers the connectivity receiver, so network changes reach this service from now on.
        showPresence();
    }

    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
        super.onDestroy();
        // Teardown runs after super.onDestroy and undoes what onCreate set up: calls, SIP stack,
        // receivers, observer and wake lock.
        releaseServiceResources();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an action, gets no handling here and only yields the start
        // mode.
        super.onStartCommand(intent, flags, startId);
        logger.debug("onStartCommand " + intent + " " + flags + " " + startId);

        if (intent != null) {
            if (intent.getAction() != null) {
                logger.debug("onStartCommand - action: " + intent.getAction());
                switch (intent.getAction()) {
                    // The system connectivity broadcast passes its extras on, and
                    // processConnectivityChange works from them.
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        processConnectivityChange(intent.getExtras());
                        break;
                    // Alarm start: without a known service version the policy gets a push with no
                    // model. With a version, an eligible account posts a NEW_SERVER_TYPE login
                    // event and any other account falls back to the same push.
                    case "com.tallerex.mobile2015.ALARM":
                        if (userAccount.getServiceVersion() == null) {
                            connectionPolicy.handlePush(null);
                        } else {
                            if (VersionChecks.isEligible(preferences, userAccount)) {
                                postLoginEvent(ProviderType.SWYX, RegistrationStatus.NEW_SERVER_TYPE);
                            } else {
                                connectionPolicy.handlePush(null);
                            }
                        }
                        break;
                    default:
                        // Every other action goes through the same dispatcher the broadcast
                        // receiver uses.
                        onReceiveIntent(intent);
                }
            }
        }

        return resolveStartMode();
    }

    /**
     * Chooses NOT_STICKY when the user is manually offline or VersionChecks accepts the account,
     * and STICKY otherwise. For example, a user in AVAILABLE on a non-eligible account gets
     * START_STICKY, so Android restarts the service with a null intent after killing it.
     */
    private int resolveStartMode() {
        if (userAccount.getPresenceState() == PresenceState.MANUAL_OFFLINE) {
            return Service.START_NOT_STICKY;
        }
        if (VersionChecks.isEligible(preferences, userAccount)) {
            logger.debug("onStartCommand: START_NOT_STICKY");
            return Service.START_NOT_STICKY;
        }
        logger.debug("onStartCommand: START_STICKY");
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the user removes the app's task. It stops the cloud connector and cancels
        // notification 5727 without calling stopSelf here.
        super.onTaskRemoved(rootIntent);
        logger.debug(">>> onTaskRemoved: " + rootIntent.toString());

        connectionPolicy.stopCloudConnector();

        notificationManager.cancel(5727);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.debug("onUnbind()");
        // A started service that is still bound is not destroyed by stopSelf alone, so once
        // showOffline has set terminating the unbind repeats the stop request.
        if (terminating) {
            logger.debug("onUnbind: stopSelf()");
            stopSelf();
        }
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        logger.debug("onBind() intent: " + arg0);
        // While not terminating, an eligible account gets the SIP alarm scheduled at
        // LoginController.PING_INTERVAL on each bind.
        if (terminating == false) {
            if (VersionChecks.isEligible(preferences, userAccount)) {
                AlarmScheduler.scheduleSipAlarm(appContext, LoginController.PING_INTERVAL);
            }
        }
        // Each bind gets a new LocalBinder, which adds no members, so the client gains no handle
        // into the service beyond the connection.
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
    }

    /**
     * Identity change: clearLoginState wipes the stored user, token and flags and ends in
     * resetService, then the policy is asked to log in again.
     */
    private void handleAccountChanged() {
        logger.debug("onAccountChanged()");

        logger.debug("Login account name changed, so delete all and reset.");
        clearLoginState();
        logger.debug("Connectivity: handleLoginStateChangedIntent - handleLogin");
        connectionPolicy.handleLogin();
    }

    /**
     * Access or server change: also drops the stored service version, then terminateAndRestart
     * stops the service and schedules the SIP alarm at RETRY_DELAY instead of logging in again in
     * place.
     */
    private void handleServerConfigChanged() {
        logger.debug("onServerConfigChanged()");

        logger.debug("Login account access or server config changed, so reset.");
        presenceSettings.clearServiceVersion();
        clearLoginState();
        terminateAndRestart();
    }

    private void postConnectionModifiedEvent() {
        eventBus.sendEvent2(new ConnectionModifiedEvent());
    }

    /**
     * Reaches both receivers of the ContactsModifiedIntent broadcast and subscribers of the event
     * bus.
     */
    private void postContactsModified() {
        ContactsModifiedIntent contactsModified = new ContactsModifiedIntent();
        contactsModified.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendBroadcast(contactsModified);

        eventBus.sendEvent2(new ContactsModifiedEvent());
    }

    private void postPresenceSync() {
        eventBus.sendEvent2(new PresenceSyncEvent());
    }

    private void postQuitAllCalls() {
        eventBus.sendEvent2(new QuitAllcallsEvent());
    }

    /**
     * Registers the contacts observer again before asking for an immediate full sync.
     */
    private void handleSyncContacts() {
        registerContactsObserver();
        syncManager.triggerSyncAllNow2();
    }

    /**
     * Registers one receiver for all the app actions that onReceiveIntent dispatches; release
     * happens in unregisterDataChangedReceiver.
     */
    private void registerActionReceiver() {
        intentReceiver = new IntentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StatusActionIntent.ACTION);

        intentFilter.addAction(LoginStateChangedIntent.ACTION);
        intentFilter.addAction(UserModifiedIntent.ACTION);
        intentFilter.addAction(PlainIntent.ACTION);
        intentFilter.addAction(StatusTextIntent.ACTION);
        intentFilter.addAction("com.tallerex.mobile2015.ACTION_CHANGE_PRESENCE");
        intentFilter.addAction(CallNumberIntent.ACTION);
        intentFilter.addAction(QuitAllCallsIntent.ACTION);
        intentFilter.addAction("com.tallerex.mobile2015.ACTION_FWD_MODIFIED");
        intentFilter.addAction(RedirectIntent.ACTION);
        intentFilter.addAction("com.tallerex.mobile2015.ACTION_RESET_SERVICE_STATE");
        intentFilter.addAction(RecentsModifiedIntent.ACTION);
        intentFilter.addAction(UserPresenceSaveIntent.ACTION);
        intentFilter.addAction(UserPresenceResetIntent.ACTION);
        intentFilter.addAction(SyncContactsIntent.ACTION);
        intentFilter.addAction(ConnectivityIntent.ACTION);

        intentFilter.addAction(AuthIntent.ACTION);
        // From Android 13 a runtime receiver can be registered with an export flag;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(intentReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(intentReceiver, intentFilter);
        }
    }

    /**
     * A SecurityException is logged and swallowed, and the service then runs without contact
     * change notifications.
     */
    private void registerContactsObserver() {
        contactsObserver = new UriChangeObserver(this);
        try {
            getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, contactsObserver);
        } catch (SecurityException ex) {
            logger.error("Security exception", ex);
        }
    }

    /**
     * Clears the rest presence timestamp, stops sync jobs and resets the policy before asking it
     * to log in again, so the new login starts from a reset policy.
     */
    private void resetServiceState() {
        logger.debug("resetServiceState()");
        preferences.setRestPresenceTimestamp(0L);

        syncManager.stopSyncJobs2();

        connectionPolicy.reset();

        logger.debug("Connectivity: resetServiceState - handleLogin");
        connectionPolicy.handleLogin();
    }

    /**
     * Takes the stored presence, saves it with the self contact's message when a user is logged
     * in, then applies it through processChangePresence.
     */
    private void handleSaveUserPresenceIntent() {
        logger.debug("handleSaveUserPresenceIntent");

        PresenceState lastPresenceState = presenceSettings.getPresenceState();
        Contact selfContact = userAccount.getLoggedInUser();
        if (selfContact != null) {
            statusController.savePresenceConfiguration(lastPresenceState, selfContact.getUserMessage());
        }

        processChangePresence(lastPresenceState);
    }

    /**
     * Same as the save path but forces AVAILABLE into the stored presence first.
     */
    private void handleResetUserPresenceIntent() {
        logger.debug("handleResetUserPresenceIntent");
        PresenceState lastPresenceState = PresenceState.AVAILABLE;
        presenceSettings.setPresenceState(lastPresenceState);

        Contact selfContact = userAccount.getLoggedInUser();
        if (selfContact != null) {
            statusController.savePresenceConfiguration(lastPresenceState, selfContact.getUserMessage());
        }

        processChangePresence(lastPresenceState);
    }

    /**
     * Turns the speakerphone off, sets the normal audio mode and unmutes the microphone after
     * calls; each audioManager use checks for null.
     */
    private void resetSpeakerAndMic() {
        if (audioManager != null) {
            logger.debug("resetSpeakerAndMic prepare: " + audioManager.isSpeakerphoneOn() + " : " + sipEngine.isMicrophoneOn());
        }
        if (audioManager != null) {
            if (audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
            }
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }

        sipEngine.unmuteMicrophone();
        if (audioManager != null) {
            logger.debug("resetSpeakerAndMic done: " + audioManager.isSpeakerphoneOn() + " : " + sipEngine.isMicrophoneOn());
        }
    }

    /**
     * Resets stored login state, token and branding work, runs ResetStateFunc in the background,
     * stops pinging, then calls resetService. Because resetService ends in handleLogin, that login
     * request comes after the stored user, token and flags are cleared.
     */
    private void clearLoginState() {
        presenceSettings.setStopRetryConnection(false);
        presenceSettings.setPresenceState(PresenceState.UNKNOWN);
        presenceSettings.setPendingLoginStateIntent((String) null);
        presenceSettings.setManualOfflineMode(false);
        presenceSettings.setImageUri(null);
        presenceSettings.removeCurrentUser();
        contactRepository.resetToken();

        contactsSync.cancel();

        RxUtils.emptyVoid()
                .map(new ResetStateFunc(this))
                .subscribeOn(Schedulers.from(ioScheduler))
                .observeOn(mainScheduler.get())
                .subscribe();
        connectionPolicy.stopPing();
        resetService();
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    /**
     * showOffline stops the service, and the alarm at LoginController.RETRY_DELAY is scheduled
     * after it.
     */
    private void terminateAndRestart() {
        showOffline();
        AlarmScheduler.scheduleSipAlarm(getContext(), LoginController.RETRY_DELAY);
    }

    private void handleQuitAction(Intent callStatusActionIntent) {
        logger.debug("handleQuitActionIntent()");
        // Only the DOQUIT action terminates; any other action in the intent is ignored.
        if (StatusActionIntent.getAction(callStatusActionIntent) == QuitAction.DOQUIT) {
            showOffline();
        }
    }

    /**
     * Applies the status text only when the intent's contact key matches the logged-in user's
     * internal contact id; without a logged-in user nothing happens.
     */
    private void handleContactQuit(Intent callStatusTextIntent) {
        String contactKey = StatusTextIntent.getContactKey(callStatusTextIntent);
        Contact selfContact = userAccount.getLoggedInUser();
        if (selfContact != null && contactKey.equals(selfContact.getInternalContactId())) {
            processChangeStatusText(StatusTextIntent.getStatusText(callStatusTextIntent));
        }
    }

    /**
     * Runs after the last call ends. Nothing is changed when nothing was saved, when the user is
     * manually offline or when the presence already matches. For example, saved AVAILABLE and
     * current BUSY leads to a change back to AVAILABLE. The saved value is always cleared
     * afterwards.
     */
    private void restorePresenceAfterCall() {
        if (savedPresenceState == PresenceState.UNKNOWN) {
            return;
        }
        PresenceState currentPresenceState = userAccount.getPresenceState();
        logger.debug("Restore self presence state after call: " + savedPresenceState + " current PresenceState: " + currentPresenceState);

        if (currentPresenceState == PresenceState.MANUAL_OFFLINE ||
                currentPresenceState == savedPresenceState) {
            logger.debug("Restore self presence state ignored because of MANUALOFFLINE or not changed.");
            savedPresenceState = PresenceState.UNKNOWN;
            return;
        }
        processChangePresence(savedPresenceState);
        savedPresenceState = PresenceState.UNKNOWN;
    }

    /**
     * Saves only while nothing is saved, so later call events during the same calls keep the
     * presence from before the first call. A missing self contact stores UNKNOWN, which restore
     * then skips.
     */
    private void savePresenceBeforeCall() {
        if (savedPresenceState == PresenceState.UNKNOWN) {
            Contact selfContact = userAccount.getLoggedInUser();
            PresenceState currentPresenceState = selfContact == null ? PresenceState.UNKNOWN : selfContact.getPresenceState();

            logger.debug("Save self presence state before call: " + currentPresenceState);
            savedPresenceState = currentPresenceState;
        }
    }

    /**
     * Shared dispatcher for broadcasts and start intents. The earlier checks return after
     * handling, and the later ones have no return and are tested in turn.
     */
    private void onReceiveIntent(Intent intent) {
        logger.debug("onReceive: " + intent.getAction());
        if (intent.getAction().equals(StatusActionIntent.ACTION)) {
            handleQuitAction(intent);
            return;
        }
        if (intent.getAction().equals(LoginStateChangedIntent.ACTION)) {
            handleLoginStateChanged(intent);
            return;
        }
        if (intent.getAction().equals(ConnectivityIntent.ACTION)) {
            // A push model extra is passed to the policy as is; without it the policy starts a
            // plain login.
            if (intent.hasExtra(ConnectivityIntent.EXTRA_PUSH_MODEL)) {
                logger.debug("Connectivity: onReceive - ConnectivityIntent - has Extra form push model");
                connectionPolicy.handlePush((PushMessageModel) intent.getSerializableExtra(ConnectivityIntent.EXTRA_PUSH_MODEL));
            } else {
                connectionPolicy.handleLogin();
            }
            return;
        }
        // Server ping intent clears the tenant data and account state and restarts the service
        // through clearAccountData.
        if (intent.getAction().equals(ServerPingIntent.ACTION)) {
            clearAccountData();
            return;
        }
        if (intent.getAction().equals(FirebaseTokenChangedIntent.ACTION)) {
            logger.debug("Connectivity: onReceive - FirebaseTokenChangedIntent - handlePushTokenChanged");
            // Firebase token change is reported to the policy as onPushUnsupported.
            connectionPolicy.onPushUnsupported();
            return;
        }
        if (intent.getAction().equals(AuthIntent.ACTION)) {
            logger.debug("Connectivity: onReceive - AuthIntent - handleLogin");
            // Auth intents trigger a login only for accounts that VersionChecks does not accept.
            if (!VersionChecks.isEligible(preferences, userAccount)) {
                connectionPolicy.handleLogin();
            }
            return;
        }
        if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_CHANGE_PRESENCE")) {
            handleChangePresenceIntent(intent);
            return;
        }
        if (intent.getAction().equals(StatusTextIntent.ACTION)) {
            handleContactQuit(intent);
            return;
        }
        if (PlainIntent.ACTION.equals(intent.getAction())) {
            handleRedirectAction(intent);
            return;
        }
        if (intent.getAction().equals(CallNumberIntent.ACTION)) {
            processDialAction(CallNumberIntent.getCallNumber(intent));
            return;
        }
        if (intent.getAction().equals(SyncContactsIntent.ACTION)) {
            handleSyncContacts();
            return;
        }
        if (intent.getAction().equals(QuitAllCallsIntent.ACTION)) {
            // Cancels notification 5727 and asks for an immediate recents sync.
            logger.debug("dismissNotification");
            notificationManager.cancel(5727);
            syncManager.triggerRecentsSyncJobImmediately2();
            return;
        }
        if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_FWD_MODIFIED")) {
            // Only changes marked Client2Server are saved through statusController; any other or
            // null marker is ignored.
            String modifiedBy = FwdModifiedIntent.getModBy(intent);
            if (modifiedBy != null && modifiedBy.equals("Client2Server")) {
                statusController.saveForwardingOptions();
            }
            return;
        }
        if (intent.getAction().equals(RedirectIntent.ACTION)) {
            // Redirect, reset, recents and presence save or reset actions are handled by the
            // checks from here on.
            processRedirectCall(RedirectIntent.getRedirectContactKey(intent), RedirectIntent.getRedirectNumber(intent));
        }
        if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_RESET_SERVICE_STATE")) {
            resetService();
        }
        if (intent.getAction().equals(RecentsModifiedIntent.ACTION)) {
            handleRecentsModified((CallValueList) intent.getSerializableExtra(RecentsModifiedIntent.DATA_CHANGED_RECENTS));
        }

        if (intent.getAction().equals(UserPresenceSaveIntent.ACTION)) {
            handleSaveUserPresenceIntent();
        }

        if (intent.getAction().equals(UserPresenceResetIntent.ACTION)) {
            handleResetUserPresenceIntent();
        }
    }

    /**
     * @param intent data object containing action intents and data
     */
    private void handleLoginStateChanged(Intent intent) {
        // The intent must carry a site and a state, since both are read with name() for the log.
        logger.debug("handleLoginStateChangedIntent():" + intent.getAction());
        ProviderType provider = LoginStateChangedIntent.getSite(intent);
        RegistrationStatus loginState = LoginStateChangedIntent.getState(intent);
        logger.debug("handleLoginStateChangedIntent: site " + provider.name() + ", loginState " + loginState.name());

        // The access, identity and OK states are handled only for this provider type; the two
        // account-change states return at once.
        if (provider == ProviderType.SWYX) {
            if (loginState == RegistrationStatus.ACCOUNT_ACCESS_CHANGED) {
                handleServerConfigChanged();
                return;
            }
            if (loginState == RegistrationStatus.ACCOUNT_IDENTITY_CHANGED) {
                handleAccountChanged();
                return;
            }
            if (loginState == RegistrationStatus.OK) {
                syncManager.updateSyncJobs();
                logger.debug("Contoso login OK, so sync now.");
            }
            // CLEAR_ACCOUNT removes everything: sync jobs, policy state, current user, service
            // version, login state, and then both the copied settings and the settings themselves.
            if (loginState == RegistrationStatus.CLEAR_ACCOUNT) {
                syncManager.stopSyncJobs2();
                connectionPolicy.reset();
                presenceSettings.removeCurrentUser();
                presenceSettings.clearServiceVersion();
                clearLoginState();

                preferences.copySettings().clear();
                preferences.clear();
            }
        }
        // For the other provider type, any state starts a full sync.
        if (provider == ProviderType.XING) {
            logger.debug("Xing login OK, so sync now.");
            syncManager.triggerSyncAllNow2();
        }
    }

    /**
     * Does nothing without extras. When EXTRA_NO_CONNECTIVITY is true the service resets first. In
     * every case with extras the policy is told about the network switch and then gets a push with
     * no model.
     */
    private void processConnectivityChange(Bundle bundle) {
        logger.debug("processConnectivityChange()");
        if (bundle != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isDown = bundle.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            NetworkInfo otherNetworkInfo = (NetworkInfo) bundle.getParcelable(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
            String lastReason = bundle.getString(ConnectivityManager.EXTRA_REASON);
            boolean isFailOver = bundle.getBoolean(ConnectivityManager.EXTRA_IS_FAILOVER, false);
            logger.debug("onNetworkChangeReceive(): " + "isDown = " + isDown + " isFailOver = " + isFailOver
                    + " ActiveNetworkInfo = { " + (activeNetworkInfo == null ? "NULL" : activeNetworkInfo)
                    + " } " + "OtherNetworkInfo = { " + (otherNetworkInfo == null ? "NULL" : otherNetworkInfo)
                    + " } " + "reason = " + (lastReason == null ? "[NO Reason]" : lastReason));
            if (isDown) {
                logger.debug("Network is down. Reset Service.");
                resetService();
            }
            connectionPolicy.handleNetworkSwitch();
            logger.debug("processConnectivityChange - handleLogin");
            connectionPolicy.handlePush(null);
        }
    }

    /**
     * Builds a target SIP address from the connected server and a SIP URI from the realm, both
     * with the user's location, then places the call.
     */
    private void processDialAction(String dialAction) {
        logger.debug("process dial action " + dialAction);

        String targetSip = SipNumberConverter.convertToTargetSipLocal(dialAction, preferences.getConnectedServer(), userAccount.getLocation());
        String dialNumber = SipNumberConverter.convertToSipUriLocal(dialAction, preferences.getRealm(), userAccount.getLocation());
        boolean callerIdHidden = preferences.isCallerIdHidden();

        String callerId = "";
        Contact selfContact = userAccount.getLoggedInUser();
        // The caller id is filled only when hiding is on and the self contact has numbers. For
        // example, hidden true with primary number 123 sends callerId 123; in all other cases it
        // stays empty.
        if (callerIdHidden && selfContact != null && selfContact.getPhoneNumbers() != null && selfContact.getPhoneNumbers().size() > 0) {
            PhoneNumberList callerList = selfContact.getPhoneNumbers();
            PhoneNumber callerId1 = callerList.getPrimaryNumber();
            if (callerId1 != null) {
                callerId = callerId1.getNumber();
            }
        }
        sipEngine.makeCall(targetSip, dialNumber, callerIdHidden, callerId);
    }

    /**
     * Hangs up every cached call, stops any tone and posts QuitAllcallsEvent so listeners drop
     * their call state.
     */
    private void cleanupCallState() {
        if (callRegistry.getCache().size() > 0) {
            sipEngine.hangUpAll();
        }
        if (ringtonePlayer != null) {
            ringtonePlayer.stopPlayer();
        }
        postQuitAllCalls();
    }

    /**
     * The application object must implement BackNavigationGuard; ACTIVE means the call screen can
     * be navigated back from.
     */
    private CallActivity.AppState getCallActivityState() {
        BackNavigationGuard navigationGuard = (BackNavigationGuard) getApplication();
        boolean canCallActivityBeBackNavigated = navigationGuard.canNavigateBack();
        return canCallActivityBeBackNavigated
                ? CallActivity.AppState.ACTIVE
                : CallActivity.AppState.INACTIVE;
    }

    /**
     * Login success: posts an OK login event, announces modified contacts and schedules the
     * post-login sync jobs.
     */
    @Override
    public void onReady() {
        logger.debug("onLoggedInUserRetrieveSuccess()");

        postLoginEvent(ProviderType.SWYX, RegistrationStatus.OK);
        postContactsModified();
        syncManager.scheduleSyncJobsAfterLogin2();
    }

    /**
     * The version is stored before the policy is fetched again, so the factory can choose a policy
     * for the new version.
     */
    @Override
    public void onServiceVersionReceived(Version version) {
        logger.debug("onServiceVersionRetrieveSuccess(): " + version);

        presenceSettings.setServiceVersion(version);
        initConnectivityPolicy();
    }

    /**
     * Only logged; no retry or state change happens here.
     */
    @Override
    public void onRegisterError(Throwable throwable) {
        logger.error("onServiceVersionRetrieveFailed(): " + throwable.toString());
    }

    @Override
    public void onLoginError(Throwable throwable) {
        logger.debug("onLoggedInUserRetrieveFailed(): " + throwable);
    }

    /**
     * Sends FavoritesModifiedIntent as a broadcast when logout is reported.
     */
    @Override
    public void onLogout() {
        FavoritesModifiedIntent favoritesModifiedIntent = new FavoritesModifiedIntent();
        favoritesModifiedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendBroadcast(favoritesModifiedIntent);
    }

    /**
     * Asks for an immediate contact sync.
     */
    @Override
    public void refresh() {
        syncManager.triggerContactSyncJobImmediately2();
    }

    /**
     * Only posts a connection-modified event; the connected flag is logged, not stored.
     */
    @Override
    public void onStateChanged(Boolean isConnected) {
        logger.debug("StopRetryConnectionAction with: " + isConnected);
        postConnectionModifiedEvent();
    }

    /**
     * With a logged-in user, posts a user-modified event and asks the policy to log in again;
     * without one nothing happens.
     */
    @Override
    public void onPresenceChanged() {
        Contact selfContact = userAccount.getLoggedInUser();
        logger.debug("loggedInUser changed: " + selfContact);
        if (selfContact != null) {
            postUserModified(selfContact.getInternalContactId());
            logger.debug("Connectivity: notifySelfUserChanged - handleLogin");
            connectionPolicy.handleLogin();
        }
    }

    /**
     * Only tells statusController that the cloud is ready; the intent's content is not read.
     */
    private void handleRedirectAction(Intent redirectIntent) {
        statusController.notifyCloudReady();
    }

    /**
     * Transfers the call the SIP engine last modified to the number converted with the connected
     * server and location; redirectContactId appears only in the log.
     */
    public void processRedirectCall(long redirectContactId, String redirectNumber) {
        logger.debug("Process redirect call to #" + redirectContactId + ", number " + redirectNumber);
        int callId = sipEngine.getLastModifiedCallId();
        String targetSip = SipNumberConverter.convertToTargetSipLocal(redirectNumber, preferences.getConnectedServer(), userAccount.getLocation());

        logger.debug("Transfer call " + callId + " to " + targetSip);
        sipEngine.transferCallToSipUrl(callId, targetSip);
    }

    /**
     * The intent must carry a presence, since its name is logged.
     */
    private void handleChangePresenceIntent(Intent intent) {
        logger.debug("handleChangePresenceIntent()");
        String contactKey = PresenceChangeIntent.getContactKey(intent);
        PresenceState presence = PresenceChangeIntent.getPresence(intent);
        Contact selfContact = userAccount.getLoggedInUser();

        logger.debug("handleChangePresenceIntent: presence " + presence.name() + ", contactKey " + contactKey);
        // A null contact key means the user's own presence. Clearing the saved presence afterwards
        // keeps restorePresenceAfterCall from undoing this change when calls end.
        if (contactKey == null || (selfContact != null && contactKey.equals(selfContact.getInternalContactId()))) {
            processChangePresence(presence);
            savedPresenceState = PresenceState.UNKNOWN;
        }
    }

    /**
     * A null text is ignored; otherwise StatusUpdateFunc runs in the background and
     * StatusTextSubscriber gets the result on the main scheduler.
     */
    private void processChangeStatusText(String statusText) {
        logger.debug("processChangeStatusText()");
        if (statusText == null) {
            return;
        }

        RxUtils.emptyVoid()
                .map(new StatusUpdateFunc(this, statusText))
                .subscribeOn(Schedulers.from(ioScheduler))
                .observeOn(mainScheduler.get())
                .subscribe(new StatusTextSubscriber(this));
    }

    private void processChangePresence(PresenceState presence) {
        logger.debug("processChangePresence(): " + presence);

        // UNKNOWN and null are rejected, since UNKNOWN also means no saved presence.
        if (presence == null || presence == PresenceState.UNKNOWN) {
            logger.error("Unable to change presence state to " + presence + ".");
            return;
        }

        // Without a logged-in user the change can only be stored: when retries were stopped, the
        // presence is saved and the stop-retry flag cleared so the next connection attempt goes
        // ahead.
        Contact knownSelfContact = userAccount.getLoggedInUser();
        if (knownSelfContact == null) {
            if (presenceSettings.isStopRetryConnection()) {
                logger.error("Unable to change presence state to " + presence + " for non existing contact, do retry first connection now.");
                presenceSettings.setPresenceState(presence);
                presenceSettings.setStopRetryConnection(false);
            } else {
                logger.error("Unable to change presence state to " + presence + " for non existing contact.");
            }
            return;
        }
        // A change to the current presence is a no-op, and no event is posted.
        if (knownSelfContact.getPresenceState() == presence) {
            return;
        }

        // MANUAL_OFFLINE enters manual offline mode once and resets service state. LOGGEDOFF adds
        // nothing. Any other state leaves manual offline or stop-retry mode by storing the
        // presence and clearing the manual flag.
        switch (presence) {
            case MANUAL_OFFLINE:
                if (!presenceSettings.isManualOfflineMode()) {
                    presenceSettings.setManualOfflineMode(true);
                    resetServiceState();
                }
                break;
            case LOGGEDOFF:
                break;
            default:
                if (presenceSettings.isManualOfflineMode() || presenceSettings.isStopRetryConnection()) {
                    presenceSettings.setPresenceState(presence);
                    presenceSettings.setManualOfflineMode(false);
                }
                break;
        }
        // The update itself runs in the background, but the user-modified event below is posted at
        // once, before that update completes.
        RxUtils.emptyVoid()
                .map(new PresenceUpdateFunc(this, presence))
                .subscribeOn(Schedulers.from(ioScheduler))
                .observeOn(mainScheduler.get())
                .subscribe(new PresenceSubscriber(this));
        logger.debug("postUserModifiedIntent");
        postUserModified(knownSelfContact.getInternalContactId());
    }

    private void postUserModified(String contactKey) {
        eventBus.sendEvent2(new UserModifiedEvent(contactKey));
    }

    /**
     * The recents list must not be null. For example, 3 entries show a MissedCallNotification and
     * set the badge to 3, while 0 cancels notification 4674 and clears the badge.
     */
    private void handleRecentsModified(CallValueList recents) {
        int missedCalls = recents.size();
        if (missedCalls > 0) {
            notificationManager.show(new MissedCallNotification(getApplicationContext(), recents));
            BadgeCounter.updateBadgeCount(missedCalls, getApplicationContext());
        } else {
            notificationManager.cancel(4674);
            BadgeCounter.updateBadgeCount(0, getApplicationContext());
        }
    }

    @Override
    public void onConnected(Boolean isPresenceUndefined) {
        logger.debug("ConnectionStateChangeAction with: " + isPresenceUndefined);
        postConnectionModifiedEvent();
        // Only when presence is defined: manual offline mode resets presence as on logout,
        // otherwise presence goes back to undefined and the rest presence timestamp is cleared.
        if (!isPresenceUndefined) {
            if (presenceSettings.isManualOfflineMode()) {
                statusController.resetPresenceOnLogout();
            } else {
                logger.debug("should update to undefined");
                statusController.resetPresenceUndefined();
                preferences.setRestPresenceTimestamp(0L);
            }
        }
    }

    /**
     * Call-state callback. While calls are cached, the presence from before the call is saved and
     * an incoming call opens the call screen. When the cache is empty and no outgoing call is
     * pending, calls are cleaned up and audio and presence are restored.
     */
    @Override
    public void onSuccess(Object arg) {
        ObservableLinkedMap<Integer, SwyxCall> callMap = callRegistry.getCache();
        logger.debug("notifyCallStateChanged " + arg);

        int cacheSize = callMap.size();
        if (cacheSize > 0) {
            savePresenceBeforeCall();

            // The incoming call is taken from the last index of the call map. The stored display
            // activity intent is used as return target, or a default main screen intent with an
            // undefined tab.
            if (arg == SwyxCall.CallEventType.TYPE_INCOMINGCALL) {
                SwyxCall incomingCall = callMap.getValueAt(cacheSize - 1);

                Intent launchIntent = preferences.getCurrentDisplayActivityIntent();
                if (launchIntent == null) {
                    launchIntent = SwyxActivity.createIntent(appContext, MainTab.UNDEFINED, null);
                }
                CallActivity.startIncomingCall(appContext, incomingCall.getCallId(), launchIntent, getCallActivityState());
            }
        } else if (cacheSize != 0 || callRegistry.hasPendingOutgoingCall()) {
            return;
        } else {
            cleanupCallState();
            resetSpeakerAndMic();
            restorePresenceAfterCall();
        }

        if (ringtonePlayer == null) {
            return;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    /**
     * Creates a new partial wake lock with no timeout each time it is called; it stays held until
     * hideProgress.
     */
    public void acquireWakeLock() {
        logger.info("acquireWakeLock()");
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Contoso Doze lock");
        wakeLock.acquire();
    }

    /**
     * Stops controllers and calls before removing the SIP listener, then unregisters receivers,
     * destroys the SIP stack, releases the wake lock and removes the contacts observer.
     */
    public void releaseServiceResources() {
        logger.debug("releaseServiceResources()");
        loginController.stop();
        cleanupCallState();
        sipEngine.removeListener(this);

        statusController.stop();
        // Without remember-password, the password clear date is set 30 seconds ahead, for example
        // now plus 30000 ms, and a prompt is requested for an empty password; otherwise the date
        // is cleared.
        if (preferences.isRememberPassword() == false) {
            Date clearPasswordDate = new Date(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30));
            preferences.setClearPasswordDate(clearPasswordDate);
            preferences.setAskOnEmptyPassword(true);
        } else {
            preferences.setClearPasswordDate((Date) null);
        }
        unregisterDataChangedReceiver();

        unregisterConnectivityReceiver();

        sipEngine.destroySipStack(true);
        hideProgress();
        if (contactsObserver != null) {
            getContentResolver().unregisterContentObserver(contactsObserver);
        }
    }

    @Override
    public void showOffline() {
        logger.debug("---> terminate");
        showErrorMessage("Service ---> terminate");
        // Receivers are unregistered before the terminating check, so a repeated call still tries
        // to unregister and the caught exceptions only get logged.
        unregisterConnectivityReceiver();
        unregisterDataChangedReceiver();
        if (terminating) {
            logger.debug("---> terminate already running");
            return;
        }
        terminating = true;
        // Alarms are cancelled only in manual offline mode; otherwise an alarm scheduled earlier,
        // as by terminateAndRestart, stays in place.
        if (userAccount.getPresenceState() == PresenceState.MANUAL_OFFLINE) {
            AlarmScheduler.cancelAlarms();
        }
        stopSelf();
        logger.debug("-----terminated-----");
    }

    @Override
    public void showLoggedIn() {
        // Clears any pending login state intent, then starts and resumes the login controller.
        presenceSettings.setPendingLoginStateIntent((String) null);
        loginController.start();
        loginController.resume();
    }

    @Override
    public void showLoggingIn() {
        statusController.resetPresenceUndefined();
        postContactsModified();
    }

    /**
     * Reports BAD_CERTIFICATE: posts the login event, stops retries and stores the matching
     * LoginStateChangedIntent encoded as the pending intent, without sending it.
     */
    @Override
    public void showUnavailable() {
        logger.debug("notifyBadCertificate()");
        postLoginEvent(ProviderType.SWYX, RegistrationStatus.BAD_CERTIFICATE);

        Intent intent = new LoginStateChangedIntent(ProviderType.SWYX, RegistrationStatus.BAD_CERTIFICATE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        presenceSettings.setStopRetryConnection(true);
        presenceSettings.setPendingLoginStateIntent(IntentParcelCodec.encodeIntent(intent));
    }

    /**
     * Same pattern for EXPIRED_PASSWORD: login event, stop-retry flag and encoded pending intent.
     */
    @Override
    public void showRetryLater() {
        logger.debug("notifyExpiredPassword()");
        postLoginEvent(ProviderType.SWYX, RegistrationStatus.EXPIRED_PASSWORD);

        Intent intent = new LoginStateChangedIntent(ProviderType.SWYX, RegistrationStatus.EXPIRED_PASSWORD);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        presenceSettings.setStopRetryConnection(true);
        presenceSettings.setPendingLoginStateIntent(IntentParcelCodec.encodeIntent(intent));
    }

    /**
     * Same pattern for BAD_PASSWORD.
     */
    @Override
    public void showNotConsented() {
        logger.debug("notifyBadPassword()");
        postLoginEvent(ProviderType.SWYX, RegistrationStatus.BAD_PASSWORD);

        Intent intent = new LoginStateChangedIntent(ProviderType.SWYX, RegistrationStatus.BAD_PASSWORD);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        presenceSettings.setStopRetryConnection(true);
        presenceSettings.setPendingLoginStateIntent(IntentParcelCodec.encodeIntent(intent));
    }

    /**
     * Same pattern for BAD_SERVERNAME_OR_PORT.
     */
    @Override
    public void showRetryExhausted() {
        postLoginEvent(ProviderType.SWYX, RegistrationStatus.BAD_SERVERNAME_OR_PORT);

        Intent intent = new LoginStateChangedIntent(ProviderType.SWYX, RegistrationStatus.BAD_SERVERNAME_OR_PORT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        presenceSettings.setStopRetryConnection(true);
        presenceSettings.setPendingLoginStateIntent(IntentParcelCodec.encodeIntent(intent));
    }

    /**
     * Posts a presence sync event and announces modified contacts once all presence states are set
     * to undefined.
     */
    @Override
    public void onFinished() {
        logger.debug("notifyUpdateAllPresenceStatesToUndefinedDone post event");
        postPresenceSync();
        postContactsModified();
    }

    @Override
    public void onReconnect() {
        logger.debug("notifySyncSelfUserPresenceDone()");
        // Clears the stored presence, then posts a user-modified event for the logged-in user if
        // there is one.
        presenceSettings.setPresenceState(PresenceState.UNKNOWN);

        Contact selfContact = userAccount.getLoggedInUser();
        if (selfContact != null) {
            logger.debug("loggedInUser: " + selfContact.toString());
            postUserModified(selfContact.getInternalContactId());
        }
    }

    @Override
    public void onRetry() {
        logger.debug("notifyResetService()");
        // Ends calls and resets service state, as in resetService.
        resetService();
    }

    @Override
    public void hideProgress() {
        logger.info("releaseWakeLock()");
        // Releases the wake lock only when it exists and is still held, so repeated calls do
        // nothing.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Ends all calls before resetting service state, so the login that resetServiceState starts
     * runs with no calls left.
     */
    public void resetService() {
        logger.debug("resetService()");
        cleanupCallState();
        resetServiceState();
    }

    @Override
    public synchronized void showPresence() {
        // Synchronized with unregisterConnectivityReceiver; the receiver is created once and
        // registered only while the flag is false.
        if (connectivityReceiver == null) {
            connectivityReceiver = new SystemBroadcastReceiver();
        }
        if (!connectivityReceiverRegistered) {
            logger.debug("registerConnectivityReceiver()");
            connectivityReceiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, filter);
        }
    }

    public synchronized void unregisterConnectivityReceiver() {
        logger.debug("unregisterConnectivityReceiver()");
        // The flag is cleared before unregistering, so it ends up false even when the receiver was
        // already gone and the exception is caught.
        try {
            connectivityReceiverRegistered = false;
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException ie) {
            logger.error("Already unregistered the network receiver");
        }
    }

    private void unregisterDataChangedReceiver() {
        logger.debug("unregisterDataChangedReceiver()");
        // An IllegalArgumentException from a second unregister, as after showOffline then
        // onDestroy, is logged and ignored.
        try {
            unregisterReceiver(intentReceiver);
        } catch (IllegalArgumentException ie) {
            logger.error("DataChangedReceiver already unregistered");
        }
    }

    @Override
    public boolean hasConnectivity() {
        Context context = getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and is connected or connecting.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onRingHangupStart(int callId) {
        logger.debug("onRingHangupStartCallback :" + callRegistry.hasPendingOutgoingCall());

        if (ringtonePlayer != null) {

            // An ending call that the tracker still sees as INCOMING_CALL continues the busy tone,
            // taking do-not-disturb into account; any other call plays or continues the busy
            // alert.
            CallState2 currentState = callRegistryProvider.get().getCallState(callId);
            if (currentState == CallState2.INCOMING_CALL) {
                ringtonePlayer.playContinuing(SoundMedia.DIAL_TONE_BUSY, preferences.isDoNotDisturbEnabled());
            } else {
                ringtonePlayer.playOrContinue(SoundMedia.DIAL_TONE_BUSY_ALERT);
            }
        }


        // Counts calls still ringing in: INCOMINGCALL, or EARLY with incoming direction.
        // incomingId keeps the last one counted.
        ObservableLinkedMap<Integer, SwyxCall> callMap = callRegistry.getCache();

        int numberOfIncomingCalls = 0;
        SwyxCall incomingCall;
        int incomingId = -1;
        for (SwyxCall call: callMap.values()) {
            if (call.getState() == CallState.INCOMINGCALL) {
                incomingCall = call;
                incomingId = incomingCall.getCallId();
                numberOfIncomingCalls += 1;
            } else if (call.getState() == CallState.EARLY) {
                if (call.getDirection() == CallDirection.INCOMING) {
                    incomingCall = call;
                    incomingId = incomingCall.getCallId();
                    numberOfIncomingCalls += 1;
                }
            }
        }

        logger.debug("onRingHangupStartCallback Test: " + numberOfIncomingCalls + " : " + callMap.size() + " : " + incomingId);

        // Incoming calls next to other calls get the call-waiting tone. For example, one active
        // call plus one INCOMINGCALL gives 1 incoming and size 2.
        if ((numberOfIncomingCalls > 0) && (callMap.size() > numberOfIncomingCalls)) {
            ringtonePlayer.playRepeating(SoundMedia.DIAL_TONE_CALL_WAITING);
        } else if (numberOfIncomingCalls > 0) {
            incomingCall = callMap.get(incomingId);
            if (incomingCall == null) {
                return;
            }
            String currentCallNumber = PhoneNumberUtils2.extractSipUser(incomingCall.getRemoteInfo());
            RingtoneManager ringtoneManager = new RingtoneManager(getApplicationContext());
            SoundMedia ringtone;
            if (PhoneNumberUtils2.isInternalNumber(currentCallNumber, userAccount.getLocation())) {
                logger.debug("CurrentCallNumber: " + currentCallNumber + " is internal.");
                ringtone = ringtoneManager.getRingtoneForIncomingCall(currentCallNumber, directory, preferences);
            } else {
                logger.debug("CurrentCallNumber: " + currentCallNumber + " is external.");
                ringtone = ringtoneManager.getRingtoneForCall(currentCallNumber, directory, preferences);
            }
            ringtonePlayer.playIncomingCall(ringtone, preferences.isDoNotDisturbEnabled());
        } else {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                logger.error("exception thrown at onRingHangupStartCallback: ", e);
                Thread.currentThread().interrupt();
            }
        }

        // The call's context is removed last, after the tone decisions above have been made.
        ringtoneController.removeCallContext(callId);

    }

    /**
     * Stops every tone, then counts incoming calls as in onRingHangupStart; the call-waiting tone
     * resumes only when more than one is still ringing.
     */
    @Override
    public void onRingStop(int callId) {
        logger.debug("onRingStopCallback() PlayCancel receive call");
        ringtonePlayer.stopPlayer();
        ObservableLinkedMap<Integer, SwyxCall> callMap = callRegistry.getCache();
        int numberOfIncomingCalls = 0;
        SwyxCall incomingCall;
        int incomingId = -1;
        for (SwyxCall call: callMap.values()) {
            if (call.getState() == CallState.INCOMINGCALL) {
                incomingCall = call;
                incomingId = incomingCall.getCallId();
                numberOfIncomingCalls += 1;
            } else if (call.getState() == CallState.EARLY) {
                if (call.getDirection() == CallDirection.INCOMING) {
                    incomingCall = call;
                    incomingId = incomingCall.getCallId();
                    numberOfIncomingCalls += 1;
                }
            }
        }

        logger.debug("onRingStopCallback Test: " + numberOfIncomingCalls + " : " + callMap.size() + " : " + incomingId);
        if (numberOfIncomingCalls > 1) {
            ringtonePlayer.playRepeating(SoundMedia.DIAL_TONE_CALL_WAITING);
        }
    }

    @Override
    public void onRingBackStart(int callId) {
        // The outgoing context is created even when the call is not in the cache and no tone
        // plays.
        ringtoneController.createOutgoingCallContext(callId);

        logger.debug("onRingBackStartCallback() PlayDialTone receive call");
        SwyxCall outgoingCall = callRegistry.getCache().get(callId);
        if (outgoingCall == null) {
            return;
        }
        if (ringtonePlayer != null) {
            ringtonePlayer.playRepeating(SoundMedia.DIAL_TONE_ALERTING);
        }
    }

    /**
     * Creates the incoming context first, then counts ringing calls in the cache. Nothing plays if
     * this call is not cached or no player exists.
     */
    @Override
    public void onRingStart(int callId) {
        ringtoneController.createIncomingCallContext(callId);

        logger.debug("onRingStartCallback() PlayRinging receive call");
        ObservableLinkedMap<Integer, SwyxCall> callMap = callRegistry.getCache();
        int numberOfIncomingCalls = 0;
        SwyxCall incomingCall;
        for (SwyxCall incomingCall1 : callMap.values()) {
            if (incomingCall1.getState() == CallState.INCOMINGCALL) {
                numberOfIncomingCalls += 1;
            } else if (incomingCall1.getState() == CallState.EARLY) {
                if (incomingCall1.getDirection() == CallDirection.INCOMING) {
                    numberOfIncomingCalls += 1;
                }
            }
        }
        incomingCall = callMap.get(callId);
        if (incomingCall == null || ringtonePlayer == null) {
            return;
        }
        // Another call in the cache besides the incoming ones gives the call-waiting tone;
        // otherwise the ringtone is chosen from the caller's SIP user, internal or external, with
        // do-not-disturb applied.
        if (numberOfIncomingCalls > 0 && callMap.size() > numberOfIncomingCalls) {
            ringtonePlayer.playRepeating(SoundMedia.DIAL_TONE_CALL_WAITING);
        } else {
            String currentCallNumber = PhoneNumberUtils2.extractSipUser(incomingCall.getRemoteInfo());
            RingtoneManager ringtoneManager = new RingtoneManager(getApplicationContext());
            SoundMedia ringtone;
            if (PhoneNumberUtils2.isInternalNumber(currentCallNumber, userAccount.getLocation())) {
                logger.debug("CurrentCallNumber: " + currentCallNumber + " is internal.");
                ringtone = ringtoneManager.getRingtoneForIncomingCall(currentCallNumber, directory, preferences);
            } else {
                logger.debug("CurrentCallNumber: " + currentCallNumber + " is external.");
                ringtone = ringtoneManager.getRingtoneForCall(currentCallNumber, directory, preferences);
            }
            ringtonePlayer.playIncomingCall(ringtone, preferences.isDoNotDisturbEnabled());
        }
    }

    @Override
    public void onRingBusyStart(int callId) {
        // The context is removed before the null check, so it goes away even when no tone can
        // play.
        ringtoneController.removeCallContext(callId);

        logger.debug("onRingBusyStartCallback");
        if (ringtonePlayer == null) {
            return;
        }
        ringtonePlayer.playOrContinue(SoundMedia.DIAL_TONE_BUSY_ALERT);
    }

    private void postLoginEvent(ProviderType loginSite, RegistrationStatus loginState) {
        logger.debug("postLoginEvent(): loginSite: " + loginSite + " loginState: " + loginState);
        eventBus.sendEvent2(new LoginEvent(loginSite, loginState));
    }

    /**
     * Fetches a new policy from the factory and makes this service its view. A LoginController
     * instance is logged as the push policy, any other type as the one without push.
     */
    private void initConnectivityPolicy() {
        connectionPolicy = serviceProvider.get();
        connectionPolicy.setView(this);

        if (LoginController.class.isInstance(connectionPolicy)) {
            logger.debug("Server with Push - connectivity policy");
        } else {
            logger.debug("Server without Push - connectivity policy");
        }
    }

    private void enableComponent() {

        try {
            // Marks this service component as enabled in the package manager without killing the
            // app; any failure is logged and ignored.
            ComponentName receiver = new ComponentName(this, this.getClass());
            PackageManager pm = this.getPackageManager();
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            logger.error("Error on patch.", e);
        }
    }

    /**
     * Clears the tenant data from the ACCOUNT shared preferences, resets the token, stops syncs,
     * unregisters from SIP and resets the connection state, then terminates and schedules a
     * restart.
     */
    private void clearAccountData() {
        TenantDataCache tenantDataCache = new TenantDataCache(getApplicationContext().getSharedPreferences("com.tallerex.mobile2015.ACCOUNT", Context.MODE_PRIVATE));
        tenantDataCache.clearTenantData();

        contactRepository.resetToken();
        syncManager.stopSyncJobs2();
        sipEngine.unregister();
        sipEngine.resetConnectionState();

        terminateAndRestart();
    }

    private void initPjsip() {
        logger.debug("initPjsip()");

        // Version stays 0.0.0 when the package lookup fails; Wi-Fi MAC and IP fall back to empty
        // strings on any failure or null.
        String version = "0.0.0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String mac = "";
        String ip = "";
        try {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wi = wm.getConnectionInfo();
            mac = wi.getMacAddress();
            ip = Formatter.formatIpAddress(wi.getIpAddress());
        } catch (Exception ex) {
            logger.error("init Exception: ", ex);
        }

        if (mac == null) {
            mac = "";
        }
        if (ip == null) {
            ip = "";
        }

        logger.debug("initPjsip parameters: " + version + " : " + ip + " : " + mac);

        // Firebase is set up before the SIP stack starts.
        initFirebase();

        // The stack gets the app version, the display language of the default locale, IP and MAC;
        // this service then becomes a listener for call events.
        sipEngine.initSipStack(version, Locale.getDefault().getDisplayLanguage(), ip, mac);
        sipEngine.addListener(this);
    }

    private void initFirebase() {
        try {
            // initializeApp throws IllegalStateException when an app with this name already
            // exists, as on a second onCreate in the same process; that case is only logged.
            FirebaseApp.initializeApp(getApplicationContext(), FirebaseOptions.fromResource(getApplicationContext()), "FirebaseSwyxApp");
        } catch (IllegalStateException e) {
            logger.error("FirebaseApp.initializeApp: ", e);
        }
    }

    @Override
    public void showErrorMessage(String message) {
    }

    /**
     * The application object must be the app's own application class that exposes the component.
     */
    protected ApplicationComponent getApplicationComponent() {
        return ((SwyxApplication) getApplication()).getComponent();
    }

    public SwyxMobileServiceMembersInjector getComponent() {
        return component;
    }

    /**
     * Protected, so a subclass can supply a different module to initComponent.
     */
    protected ServiceModule createModule() {
        return new ServiceModule();
    }

}
