package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.SettingsActivity;
import com.tallerex.mobile2015.prefs.AccountPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** Values typed into the settings dialogs are committed on pause under the keys the login reads. */
    @Test
    public void enteredValuesAreCommittedOnPause() {
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = c.get();

        enter(activity, R.id.settings_account_settings_opt_username, "alice");
        enter(activity, R.id.settings_account_settings_opt_server, "pbx.example.org");
        activity.findViewById(R.id.settings_account_settings_opt_more).performClick();
        ShadowLooper.idleMainLooper();
        enter(activity, R.id.settings_more_remote_connector_public_server, "cloud.example.org");

        c.pause();
        AccountPreferences prefs = new AccountPreferences(activity);
        assertEquals("alice", prefs.getUserName());
        assertEquals("pbx.example.org", prefs.getCallRecordingPath());
        assertEquals("cloud.example.org", prefs.getDomain());
    }

    private static void enter(SettingsActivity activity, int id, String text) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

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
