/*
 * Robolectric tests of the settings screen: values entered through its dialogs are stored on pause
 * under the account preferences, switching logging on creates a non-empty app log file, and the
 * screen keeps working after being recreated. enter() opens a setting's dialog by clicking its
 * row, finds the first EditText in the dialog, types into it and confirms with the positive
 * button. The log test resets and re-runs logback's configuration first, so that logging is set up
 * the way it is at app start.
 */
package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.SettingsActivity;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.prefs.AccountPreferences;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.slf4j.LoggerFactory;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** Values typed into the settings dialogs are committed on pause under the keys the login reads. */
    @Test
    public void enteredValuesAreCommittedOnPause() {
        // The controller is kept so the test can pause the activity later; the values are only
        // checked after that.
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = c.get();

        enter(activity, R.id.settings_account_settings_opt_username, "alice");
        enter(activity, R.id.settings_account_settings_opt_server, "pbx.example.org");
        // Opens the further account settings, where the public server row for the remote connector
        // is shown.
        activity.findViewById(R.id.settings_account_settings_opt_more).performClick();
        ShadowLooper.idleMainLooper();
        enter(activity, R.id.settings_more_remote_connector_public_server, "cloud.example.org");

        // The values are expected in the preferences only after the pause has stored them.
        c.pause();
        AccountPreferences prefs = new AccountPreferences(activity);
        assertEquals("alice", prefs.getUserName());
        assertEquals("pbx.example.org", prefs.getInternalMaster());
        assertEquals("cloud.example.org", prefs.getExternalMaster());
    }

    /** Logging switched on in the settings writes the app's log where the error report collects it. */
    @Test
    public void loggingSwitchedOnWritesTheAppLog() throws Exception {
        // logback configures itself once per process (from assets/logback.xml on the class path): as at the app's start
        LoggerContext logback = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Resetting and re-running autoConfig reloads the configuration, as the app does on start,
        // even if an earlier test already set up logging in this process.
        logback.reset();
        new ContextInitializer(logback).autoConfig();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.settings_logging_settings_enable_logging).performClick();
        ShadowLooper.idleMainLooper();

        File log = new File(activity.getFilesDir(), "logs/app.log");
        // A debug line logged after logging is switched on has to reach the file.
        Log2.forClass(getClass()).debug("written");
        // Polls every 50 ms for up to 5 seconds until the file has any content.
        for (long end = System.currentTimeMillis() + 5000; log.length() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(log.length() > 0);
    }

    /** The settings screen, rebuilt after a rotation, attaches its restored fragment before its views are bound. */
    @Test
    public void settingsScreenSurvivesRecreation() {
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        // recreate destroys the activity and builds it again from its saved state, as after a
        // rotation.
        c.recreate();
        assertNotNull(c.get().findViewById(R.id.settings_account_settings_opt_username));
    }

    /**
     * Expects the click to show an AlertDialog with an EditText; if the dialog has none,
     * findEditText returns null and setText throws.
     */
    private static void enter(SettingsActivity activity, int id, String text) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth-first and returns the first EditText found, or null when there is none in the
     * tree.
     */
    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
