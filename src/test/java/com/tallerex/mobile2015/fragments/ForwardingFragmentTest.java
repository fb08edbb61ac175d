package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ChooseChooserActivity;
import com.tallerex.mobile2015.activities.ForwardingActivity;
import com.tallerex.mobile2015.prefs.AccountPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ForwardingFragmentTest {

    /**
     * The all-calls target opens the chooser; the number it hands back is saved to the server, and
     * without a logged-in server the save fails: error dialog, value reverted.
     */
    @Test
    public void chosenTargetIsSavedOrRevertedOnFailure() {
        ForwardingActivity activity = Robolectric.buildActivity(ForwardingActivity.class).setup().get();
        ForwardingFragment fragment = (ForwardingFragment) activity.getFragmentManager().findFragmentById(R.id.forwarding_fragment);
        Preference target = fragment.findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO");
        target.getOnPreferenceClickListener().onPreferenceClick(target);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseChooserActivity.class.getName(), chooser.getComponent().getClassName());

        // The chooser starts the forwarding screen again with the chosen number.
        Intent back = new Intent(activity.getIntent()).putExtra("PARAMETER_NUMBERCHOOSEN", "202");
        Robolectric.buildActivity(ForwardingActivity.class, back).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", new AccountPreferences(activity).getExtension());
    }
}
