package com.tallerex.mobile2015.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.data.entity.intents.ConnectivityIntent;
import com.tallerex.mobile2015.data.entity.intents.LoginStateChangedIntent;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.ServerProduct;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.PhoneSystemServer;

/**
 * The service as BaseActivity starts it, injected by ServiceComponent, logs in when the application
 * broadcasts its ConnectivityIntent: REST login against the server stand-in (on Wi-Fi the chain
 * starts at the internal master set on the settings screen), then SIP registration through the
 * native stand-in; the outcome goes out as LoginStateChangedIntent.
 */
@RunWith(RobolectricTestRunner.class)
public class SwyxMobileServiceTest {
    private PhoneSystemServer server;

    // Started per test, after Robolectric has installed its TLS provider, which the server then uses.
    @Before
    public void startServer() throws Exception {
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-test"), 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void goodLoginIsReportedOk() throws Exception {
        assertEquals(RegistrationStatus.OK, loginAs("alice", "secret"));
    }

    @Test
    public void wrongPasswordIsReportedBadPassword() throws Exception {
        assertEquals(RegistrationStatus.BAD_PASSWORD, loginAs("alice", "wrong"));
    }

    private RegistrationStatus loginAs(String user, String password) throws Exception {
        SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AccountSettings settings = app.getComponent().getNetworkState();
        settings.setEdition(ServerProduct.SWYXWARE);
        settings.setRegion("localhost:" + server.port());
        settings.setServerPort(user);
        settings.setPassword(password);

        Robolectric.buildService(SwyxMobileService.class, new Intent(app, SwyxMobileService.class)).create().startCommand(0, 1);
        app.sendBroadcast(new ConnectivityIntent());

        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (LoginStateChangedIntent.ACTION.equals(sent.getAction())) {
                    return LoginStateChangedIntent.getState(sent);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
