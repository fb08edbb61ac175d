package com.tallerex.mobile2015.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.dialogs.InvalidCertificateDialog;
import com.tallerex.mobile2015.dialogs.ReloginDialog;
import com.tallerex.mobile2015.contactimage.VersionChecks;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.contacts.model.SortOrder;
import com.tallerex.mobile2015.data.entity.intents.SyncContactsIntent;
import com.tallerex.mobile2015.data.entity.intents.UserPresenceResetIntent;
import com.tallerex.mobile2015.data.entity.intents.UserPresenceSaveIntent;
import com.tallerex.mobile2015.data.entity.mapper.ContactsEntityListDataMapper;
import com.tallerex.mobile2015.data.repository.local.LocalContactRepository;
import com.tallerex.mobile2015.dispatcher.jobs.SyncAllIntentService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncContactsJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncFavoritesJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncPresenceIntentService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncPresenceJobService;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.activities.DialpadActivity;
import com.tallerex.mobile2015.activities.ProfileActivity;
import com.tallerex.mobile2015.activities.ProfileStatusActivity;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.data.repository.PjsipManagerImpl;
import com.tallerex.mobile2015.data.entity.intents.ConnectivityIntent;
import com.tallerex.mobile2015.data.entity.intents.FirebaseTokenChangedIntent;
import com.tallerex.mobile2015.data.entity.intents.LoginStateChangedIntent;
import com.tallerex.mobile2015.data.entity.intents.QuitAllCallsIntent;
import com.tallerex.mobile2015.dispatcher.jobs.SyncRecentsJobService;
import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.data.entity.intents.ServerPingIntent;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.intents.CallNumberIntent;
import com.tallerex.mobile2015.intents.RedirectIntent;
import com.tallerex.mobile2015.model.CallMode;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.model2.PresenceConfiguration;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.Version;
import com.tallerex.mobile2015.service.connectivity.LoginController;
import com.tallerex.mobile2015.service.push.SwyxFirebaseMessagingService;
import com.tallerex.mobile2015.service.push.SwyxFirebaseTokenService;
import com.tallerex.mobile2015.widget.RecentsAppWidgetProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.PhoneSystemServer;
import standin.sip.IncomingCall;

/**
 * The service as BaseActivity starts it, injected by ServiceComponent, logs in when the application
 * broadcasts its ConnectivityIntent: REST login against the server stand-in (on Wi-Fi the chain
 * starts at the internal master set on the settings screen), then SIP registration through the
 * native stand-in; the outcome goes out as LoginStateChangedIntent. Push messages reach it through
 * the Firebase stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SwyxMobileServiceTest {
    private PhoneSystemServer server;
    private final SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
    private ServiceController<SwyxMobileService> service;
    private int seen;
    private int reported;

    // Started per test, after Robolectric has installed its TLS provider, which the server then uses.
    @Before
    public void startServer() throws Exception {
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-test"), 0);
        // Robolectric keeps static fields between tests; the app's process would start without the contacts mapper.
        Field mapper = ContactsEntityListDataMapper.class.getDeclaredField("instance");
        mapper.setAccessible(true);
        mapper.set(null, null);
    }

    @After
    public void stopServer() {
        // The service and the native SIP stand-in outlive the test: stop the one and end the calls
        // the other holds, for the next test class.
        if (service != null) {
            service.destroy();
        }
        ((PjsipManagerImpl) app.getComponent().getSipService()).hangUpAllInternal();
        server.stop();
    }

    @Test
    public void goodLoginIsReportedOk() throws Exception {
        assertEquals(RegistrationStatus.OK, loginAs("alice", "secret"));
    }

    /** A bad certificate that the service reports (LoginController's SslException) while the main screen is away
     *  shows the certificate dialog, not the password one, when the main screen comes back. */
    @Test
    public void badCertificateReportedInTheBackgroundShowsItsDialogOnReturn() {
        service = Robolectric.buildService(SwyxMobileService.class, new Intent(app, SwyxMobileService.class)).create();
        service.get().showUnavailable();
        SwyxActivity activity = Robolectric.buildActivity(SwyxActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(InvalidCertificateDialog.class.getName()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("relogin_tag"));
    }

    @Test
    public void wrongPasswordIsReportedBadPassword() throws Exception {
        assertEquals(RegistrationStatus.BAD_PASSWORD, loginAs("alice", "wrong"));
    }

    /** An expired password shows the "Password expired" dialog; the new password entered twice is set on the server,
     *  kept in the settings, and the next login with it is OK. */
    @Test
    public void expiredPasswordIsChangedThroughItsDialog() throws Exception {
        SwyxActivity activity = Robolectric.buildActivity(SwyxActivity.class).setup().get();
        assertEquals(RegistrationStatus.EXPIRED_PASSWORD, loginAs("carol", "secret"));
        AlertDialog dialog = (AlertDialog) ((ReloginDialog) activity.getSupportFragmentManager().findFragmentByTag("relogin_tag")).getDialog();
        assertEquals(app.getString(R.string.dialog_relogin_expired_title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        ((EditText) dialog.findViewById(R.id.login_password)).setText("Secret2025");
        ((EditText) dialog.findViewById(R.id.login_password2)).setText("Secret2025");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountSettings settings = app.getComponent().getAccountSettings();
        assertTrue(await(() -> "Secret2025".equals(settings.getPassword())));
        service.destroy();
        assertEquals(RegistrationStatus.OK, loginAs("carol", settings.getPassword()));
    }

    /** A bad password shows the "Login" dialog; the corrected password is kept in the settings, the service resets
     *  and stops on ACCOUNT_ACCESS_CHANGED, and the next service logs in with it. */
    @Test
    public void passwordCorrectedInTheLoginDialogLogsIn() throws Exception {
        SwyxActivity activity = Robolectric.buildActivity(SwyxActivity.class).setup().get();
        assertEquals(RegistrationStatus.BAD_PASSWORD, loginAs("alice", "wrong"));
        AlertDialog dialog = (AlertDialog) ((ReloginDialog) activity.getSupportFragmentManager().findFragmentByTag("relogin_tag")).getDialog();
        ((EditText) dialog.findViewById(R.id.login_password)).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shadowOf(service.get()).isStoppedBySelf()));
        service.destroy();
        assertEquals(RegistrationStatus.OK, loginAs("alice", app.getComponent().getAccountSettings().getPassword()));
    }

    /** A PING push starts the service with ServerPingIntent; an INVITE push for the own tenant starts the service with its model; the call it announces rings as CallActivity. */
    @Test
    public void invitePushReachesTheServiceAndTheCallOpensTheCallScreen() throws Exception {
        assertEquals(RegistrationStatus.OK, loginAs("alice", "secret"));
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("type", "INVITE").putExtra("serverId", "other.org").putExtra("SIP", "{}");
        Robolectric.buildService(SwyxFirebaseMessagingService.class, push).create().startCommand(0, 1);
        assertNull(shadowOf(app).getNextStartedService());
        // A message without a type is ignored.
        Intent untyped = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("serverId", "example.org");
        Robolectric.buildService(SwyxFirebaseMessagingService.class, untyped).create().startCommand(0, 1);
        assertNull(shadowOf(app).getNextStartedService());
        Intent ping = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("type", "PING");
        Robolectric.buildService(SwyxFirebaseMessagingService.class, ping).create().startCommand(0, 1);
        assertEquals(ServerPingIntent.ACTION, shadowOf(app).getNextStartedService().getAction());

        push.putExtra("serverId", "example.org")
                .putExtra("SIP", "{\"CSeq\":\"1\",\"SIPRegisterToken\":\"tok\",\"Call-ID\":\"c1\",\"From\":\"sip:202@example.org\"}");
        Robolectric.buildService(SwyxFirebaseMessagingService.class, push).create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ConnectivityIntent.ACTION, started.getAction());
        service.withIntent(started).startCommand(0, 2);

        IncomingCall.raise("sip:202@example.org");
        Intent call = null;
        for (long end = System.currentTimeMillis() + 10000; call == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            call = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
    }

    /** A server of a later major than 11.10 (12.0) gets the push policy; an earlier one (11.5) doesn't. */
    @Test
    public void laterServerVersionsArePushEligible() {
        AccountSettings settings = app.getComponent().getAccountSettings();
        settings.setEdition(ServerProduct.SWYXWARE);
        app.getComponent().getPresenceSession().setServiceVersion(new Version(null, 12, 0, null));
        assertTrue(VersionChecks.isEligible(settings, app.getComponent().getPresenceManager()));
        app.getComponent().getPresenceSession().setServiceVersion(new Version(null, 11, 5, null));
        assertFalse(VersionChecks.isEligible(settings, app.getComponent().getPresenceManager()));
    }

    /** A new push token makes the service log in again. */
    @Test
    public void tokenRefreshLeadsToANewLogin() throws Exception {
        assertEquals(RegistrationStatus.OK, loginAs("alice", "secret"));
        Intent refresh = new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT);
        Robolectric.buildService(SwyxFirebaseTokenService.class, refresh).create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FirebaseTokenChangedIntent.ACTION, started.getAction());

        service.withIntent(started).startCommand(0, 2);
        assertEquals(RegistrationStatus.OK, awaitLoginState());
    }

    /** When calls end the service schedules the recents job; the dispatcher stand-in runs it, and the
     *  server's missed call comes back as the missed-call notification and the recents widget's count. */
    @Test
    public void recentsJobAfterTheCallsEndShowsTheMissedCall() throws Exception {
        assertEquals(RegistrationStatus.OK, loginAs("alice", "secret"));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setAlwaysRecreateViewsDuringUpdate(true); // as a device's host: an update replaces the views
        widgets.bindAppWidgetId(1, new ComponentName(app, RecentsAppWidgetProvider.class));
        app.sendBroadcast(new QuitAllCallsIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(SyncRecentsJobService.class.getName(), job.getComponent().getClassName());
        Robolectric.buildService(SyncRecentsJobService.class, job).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification missed = null;
        for (long end = System.currentTimeMillis() + 10000; missed == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            missed = shadowOf(notifications).getNotification(4674);
        }
        assertEquals("1 " + app.getString(R.string.recents_notification_missed), shadowOf(missed).getContentText());
        // The recents widget shows the count and opens the recents tab.
        TextView amount = widgets.getViewFor(1).findViewById(R.id.widget_recents_amount);
        assertEquals("1", amount.getVisibility() == View.VISIBLE ? amount.getText().toString() : "hidden");
        widgets.getViewFor(1).findViewById(R.id.widget_recents_clickable).performClick();
        assertEquals(MainTab.RECENTS.getIndex(), shadowOf(app).getNextStartedActivity().getIntExtra("PARAM_MAINTAB_POS", -1));
    }

    /** A call placed through the service is handed to the transfer when a RedirectIntent (transfer to device) arrives: the call ends, and with it the in-call dial pad. */
    @Test
    public void redirectIntentTransfersThePlacedCall() throws Exception {
        assertEquals(RegistrationStatus.OK, loginAs("alice", "secret"));
        PjsipManagerImpl sip = (PjsipManagerImpl) app.getComponent().getSipService();
        app.sendBroadcast(new CallNumberIntent("201"));
        assertTrue(await(() -> sip.getActiveCalls().length == 1 && "CONFIRMED".equals(sip.getActiveCalls()[0].getCallState())));
        DialpadActivity dialpad = Robolectric.buildActivity(DialpadActivity.class, new Intent(app, DialpadActivity.class)
                .putExtra("PARAM_MODE", CallMode.SEND_TONES.getValue())).setup().get();
        app.sendBroadcast(new RedirectIntent(null, "##70*"));
        assertTrue(await(() -> sip.getActiveCalls().length == 0));
        // The in-call dial pad closes with the last call.
        assertTrue(await(dialpad::isFinishing));
    }

    /** While the own contact is fetched again (the cache is cleared first), presence intents and a call with the caller id
     *  hidden reach the service: the call is placed. */
    @Test
    public void hiddenCallerIdCallIsPlacedWithoutTheOwnContact() throws Exception {
        assertEquals(RegistrationStatus.OK, loginAs("alice", "secret"));
        app.getComponent().getAccountSettings().setCallerIdHidden(true);
        app.getComponent().getPresenceSession().removeCurrentUser();
        app.sendBroadcast(new UserPresenceSaveIntent());
        app.sendBroadcast(new UserPresenceResetIntent());
        app.sendBroadcast(new CallNumberIntent("201"));
        PjsipManagerImpl sip = (PjsipManagerImpl) app.getComponent().getSipService();
        assertTrue(await(() -> sip.getActiveCalls().length == 1 && "CONFIRMED".equals(sip.getActiveCalls()[0].getCallState())));
    }

    /** The status screen's do-not-disturb button saves the presence configuration; the server's user info reads it back. */
    @Test
    public void statusScreenSavesThePresenceConfiguration() throws Exception {
        assertEquals(RegistrationStatus.OK, loginAs("alice", "secret"));
        ProfileStatusActivity status = Robolectric.buildActivity(ProfileStatusActivity.class).setup().get();
        status.findViewById(R.id.profile_status_donotdisturb_button).performClick();
        DataStore rest = app.getComponent().getDataStoreFactory().get();
        assertTrue(await(() -> rest.observeAccountSettings().toBlocking().first().getSettings().getDoNotDisturb()));
    }

    /** The status text typed on the profile is saved as the profile is left, also where the app's three background threads,
     *  busy as with the syncs that follow, take it up only once the screen is gone; the server's user info reads it back. */
    @Test
    public void profileStatusTextIsSavedOnLeaving() throws Exception {
        assertEquals(RegistrationStatus.OK, loginAs("alice", "secret"));
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        ((EditText) profile.get().findViewById(R.id.profile_slogan_input)).setText("In a meeting until 4");
        CompletableFuture<Void> busy = new CompletableFuture<>();
        for (int i = 0; i < 3; i++) {
            app.getComponent().getBackgroundExecutor().execute(busy::join);
        }
        profile.pause().stop().destroy();
        busy.complete(null);
        DataStore rest = app.getComponent().getDataStoreFactory().get();
        assertTrue(await(() -> "In a meeting until 4".equals(rest.observeAccountSettings().toBlocking().first().getSettings().getAwayText())));
    }

    /** The service's sync request starts the two intent services, and after login the dispatcher starts the sync jobs
     *  when their window opens (11 to 12 h in the background); each fills its part of the database from the server. */
    @Test
    public void syncServicesFillTheDatabaseFromTheServer() throws Exception {
        assertEquals(RegistrationStatus.OK, loginAs("alice", "secret"));
        LocalContactRepository db = new LocalContactRepository(app);
        assertNull(db.getContactByPhone("203"));
        app.sendBroadcast(new SyncContactsIntent());
        ShadowLooper.idleMainLooper();
        Map<String, Intent> started = startedServices();
        run(started, SyncAllIntentService.class);
        assertTrue(await(() -> db.getContactByPhone("203") != null && db.getContactByPhone("+492315559876") != null));
        // Carol's presence, cleared here, comes back from the server's presence list.
        Contact carol = db.getContactByPhone("203");
        carol.setPresenceState(PresenceState.UNKNOWN);
        db.insertOrUpdateContacts2(carol);
        run(started, SyncPresenceIntentService.class);
        assertTrue(await(() -> db.getContactByPhone("203").getPresenceState() == PresenceState.AWAY));

        ShadowLooper.idleMainLooper(12, TimeUnit.HOURS);
        started = startedServices();
        run(started, SyncFavoritesJobService.class);
        assertTrue(await(() -> !favourites(db).isEmpty()));
        assertEquals("1021SWYX", favourites(db).get(0).getInternalContactId());
        db.removeContacts2(db.getContactByPhone("203"));
        run(started, SyncContactsJobService.class);
        assertTrue(await(() -> db.getContactByPhone("203") != null));
        assertEquals(1, favourites(db).size());
        // A presence change on the server (the own one, saved as the status screen does) reaches the contact.
        PresenceConfiguration dnd = new PresenceConfiguration();
        dnd.setDoNotDisturb(true);
        dnd.setIsAway(false);
        assertTrue(app.getComponent().getDataStoreFactory().get().putPresenceConfiguration(dnd).toBlocking().first());
        run(started, SyncPresenceJobService.class);
        assertTrue(await(() -> db.getContactByPhone("201").getPresenceState() == PresenceState.DO_NOT_DISTURB));
    }

    private static List<Contact> favourites(LocalContactRepository db) {
        return db.getFavoriteContacts(SortOrder.UNDEFINED, ContactSource.STANDARD_SOURCES).toBlocking().first();
    }

    private Map<String, Intent> startedServices() {
        Map<String, Intent> started = new HashMap<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            started.put(intent.getComponent().getClassName(), intent);
        }
        return started;
    }

    private static void run(Map<String, Intent> started, Class<? extends Service> service) {
        Robolectric.buildService(service, started.get(service.getName())).create().startCommand(0, 1);
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    private RegistrationStatus loginAs(String user, String password) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AccountSettings settings = app.getComponent().getAccountSettings();
        settings.setEdition(ServerProduct.SWYXWARE);
        settings.setInternalMaster("localhost:" + server.port());
        settings.setUserName(user);
        settings.setPassword(password);

        service = Robolectric.buildService(SwyxMobileService.class, new Intent(app, SwyxMobileService.class)).create().startCommand(0, 1);
        app.sendBroadcast(new ConnectivityIntent());
        RegistrationStatus state = awaitLoginState();
        // The push policy takes over when the service version arrives; when that comes after the
        // first login's user info, it logs in only at the next ConnectivityIntent (an activity's
        // start, a push): send it here, so that no login is left under way when the test ends.
        if (reported == 1 && service.get().connectionPolicy instanceof LoginController) {
            app.sendBroadcast(new ConnectivityIntent());
            state = awaitLoginState();
        }
        shadowOf(app).clearStartedServices();
        return state;
    }

    /** The last login state reported once none has followed for two seconds (the first login on a
     *  push-capable server may be followed by a second one under the push policy). */
    private RegistrationStatus awaitLoginState() throws Exception {
        RegistrationStatus state = null;
        long quietUntil = Long.MAX_VALUE;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < Math.min(end, quietUntil); Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            while (seen < sent.size()) {
                Intent intent = sent.get(seen++);
                if (LoginStateChangedIntent.ACTION.equals(intent.getAction())) {
                    state = LoginStateChangedIntent.getState(intent);
                    reported++;
                    quietUntil = System.currentTimeMillis() + 2000;
                }
            }
        }
        return state;
    }
}
