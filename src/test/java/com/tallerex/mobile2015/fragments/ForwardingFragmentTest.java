package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.SwitchPreference;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ChooseChooserActivity;
import com.tallerex.mobile2015.activities.ForwardingActivity;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.model.ForwardingType;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.TimeRange;
import com.tallerex.mobile2015.prefs.AccountPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.server.PhoneSystemServer;

@RunWith(RobolectricTestRunner.class)
public class ForwardingFragmentTest {

    private PhoneSystemServer server;

    // Started per test, after Robolectric has installed its TLS provider, which the server then uses.
    @Before
    public void startServer() throws Exception {
        // Port 0 leaves the choice of port to the server; tests that connect read it back with
        // server.port().
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-frag"), 0);
    }

    @After
    public void stopServer() {
        // Stopping after each test means the next one starts again from the seed data.
        server.stop();
    }

    /**
     * The all-calls target opens the chooser; the number it hands back is saved to the server, and
     * without a logged-in server the save fails: error dialog, value reverted.
     */
    @Test
    public void chosenTargetIsSavedOrRevertedOnFailure() {
        ForwardingActivity activity = Robolectric.buildActivity(ForwardingActivity.class).setup().get();
        ForwardingFragment fragment = (ForwardingFragment) activity.getFragmentManager().findFragmentById(R.id.forwarding_fragment);
        // The key must match the one the fragment registers for the all-calls target, or
        // findPreference returns null.
        Preference target = fragment.findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO");
        // The click listener is called directly, because this preference has no view that could be
        // clicked in the test.
        target.getOnPreferenceClickListener().onPreferenceClick(target);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseChooserActivity.class.getName(), chooser.getComponent().getClassName());

        // The chooser starts the forwarding screen again with the chosen number.
        Intent back = new Intent(activity.getIntent()).putExtra("PARAMETER_NUMBERCHOOSEN", "202");
        // The second activity instance handles the chosen number and tries to save it; the first
        // one is only used afterwards as a preferences context.
        Robolectric.buildActivity(ForwardingActivity.class, back).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The failed save leaves the stored all-calls target empty.
        assertEquals("", new AccountPreferences(activity).getForwardAllCallsTarget());
    }

    /** Logged in: all calls forwarded to a chosen number is uploaded, and the server returns it on the next read. */
    @Test
    public void changedForwardingIsSavedToTheServer() throws Exception {
        ApplicationComponent c = ((SwyxApplication) RuntimeEnvironment.getApplication()).getComponent();
        c.getServiceEndpoint().configure("localhost", server.port(), DeploymentType.CPE);
        c.getDataStoreFactory().get().login("alice", "secret");

        // Back from the chooser with 202 for all calls; then the switch is turned on.
        Intent chosen = new Intent(RuntimeEnvironment.getApplication(), ForwardingActivity.class)
                .putExtra("PARAM_NUMBERMODE", ForwardingType.ALL.getValue()).putExtra("PARAMETER_NUMBERCHOOSEN", "202");
        ForwardingActivity activity = Robolectric.buildActivity(ForwardingActivity.class, chosen).setup().get();
        ForwardingFragment fragment = (ForwardingFragment) activity.getFragmentManager().findFragmentById(R.id.forwarding_fragment);
        SwitchPreference all = (SwitchPreference) fragment.findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS");
        // The change listener is called as the framework would call it, and the switch is checked
        // only when the listener accepts the change.
        if (all.getOnPreferenceChangeListener().onPreferenceChange(all, true)) all.setChecked(true);

        TimeRange unconditional = null;
        // Polls for up to 10 seconds, every 100 ms, idling the main looper so posted callbacks
        // run, and re-reads the forwarding configuration from the server until its name reads 202.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
            unconditional = c.getDataStoreFactory().get().getForwardingConfiguration().toBlocking().single().getHolidayTiming();
            if ("202".equals(unconditional.getName())) break;
        }
        // On timeout, unconditional holds the last configuration read, so this assertion reports
        // what the server returned.
        assertEquals("202", unconditional.getName());
        // The forwarding read back from the server must also carry a start hour of 1.
        assertEquals(Integer.valueOf(1), unconditional.getStartHour());
    }
}
