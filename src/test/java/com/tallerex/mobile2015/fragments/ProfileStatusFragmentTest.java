/*
 * Robolectric test of the presence status screen: with an own contact set as the login would set
 * it, each status button must broadcast a presence change carrying the matching state code. The
 * helper clicks a button, runs the main looper, and checks the newest broadcast that has the
 * presence change action. Started with the widget's request action, the screen must also finish
 * after the change.
 */
package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ProfileStatusActivity;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model2.PeerRole;
import com.tallerex.mobile2015.intents.PresenceConfigIntent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProfileStatusFragmentTest {

    @Test
    public void toggleBroadcastsPresenceAndClosesWidgetHost() {
        // The own contact, as the login leaves it.
        ContactDraft self = new ContactDraft();
        self.setInternalContactId("alice");
        self.setPresenceState(PresenceState.AVAILABLE);
        ((SwyxApplication) RuntimeEnvironment.getApplication()).getComponent().getPresenceManager()
                .setLoggedInUser(self, PeerRole.CLIENT);
        // Built with the default intent, so the screen behaves as when opened from the app, not
        // from the widget.
        ProfileStatusActivity activity = Robolectric.buildActivity(ProfileStatusActivity.class).setup().get();
        assertPresence(activity, R.id.profile_status_available_button, PresenceState.AVAILABLE);
        // The busy button sends AWAY, not a separate busy state.
        assertPresence(activity, R.id.profile_status_busy_button, PresenceState.AWAY);
        assertPresence(activity, R.id.profile_status_donotdisturb_button, PresenceState.DO_NOT_DISTURB);
        assertPresence(activity, R.id.profile_status_offline_button, PresenceState.MANUAL_OFFLINE);

        // Started by the status widget: the screen closes after the change.
        Intent request = new Intent("com.tallerex.mobile2015.ACTION_REQUEST_PRESENCE_CHANGE")
                .setClass(RuntimeEnvironment.getApplication(), ProfileStatusActivity.class);
        ProfileStatusActivity fromWidget = Robolectric.buildActivity(ProfileStatusActivity.class, request).setup().get();
        assertPresence(fromWidget, R.id.profile_status_busy_button, PresenceState.AWAY);
        assertTrue(fromWidget.isFinishing());
    }

    private static void assertPresence(ProfileStatusActivity activity, int button, PresenceState state) {
        // The click's broadcast is sent through the main looper, so the looper is run before the
        // recorded broadcasts are read.
        activity.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // A manual offline result may follow with a reset broadcast: take the last presence one.
        Intent last = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.tallerex.mobile2015.ACTION_CHANGE_PRESENCE_CONFIGURATION".equals(sent.getAction())) {
                last = sent;
            }
        }
        // If no presence change broadcast was sent, last stays null and this line throws
        // NullPointerException instead of failing an assertion.
        assertEquals(state.getCode(), last.getExtras().get(PresenceConfigIntent.EXTRA_PRESENCE));
    }
}
