/*
 * Robolectric tests that drive the dial pad through its views and read the results back from the
 * activities, broadcasts and toasts that Robolectric's shadows record. They cover the standalone
 * dial pad activity in call mode and in redirect mode, the dial pad tab of the main screen, and
 * the voicemail widget's tap that opens that tab. Keys are pressed through click(), which idles
 * the main looper after each tap so that the next tap is accepted. Some state outlives a single
 * test: SIP registration and the logged-in user are set on the shared application component, and
 * DialpadFragment's static pendingCall flag is reset by reflection before the widget test.
 */
package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.intents.RedirectIntent;
import com.tallerex.mobile2015.activities.DialpadActivity;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.data.entity.intents.QuitAllCallsIntent;
import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.model2.PeerRole;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.prefs.AccountPreferences;
import com.tallerex.mobile2015.model.CallMode;
import com.tallerex.mobile2015.widget.VoicemailAppWidgetProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialpadFragmentTest {

    @Test
    public void standaloneDialpadTypesCallsAndRedirects() throws Exception {
        // The redirect part of this test reuses this same intent object, replacing its mode extra,
        // so both pads get the same target and extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialpadActivity.class);
        intent.putExtra("PARAM_MODE", CallMode.CALL.getValue());
        DialpadActivity activity = Robolectric.buildActivity(DialpadActivity.class, intent).setup().get();
        // Looking views up from the root reaches the fragment's keys and input wherever the
        // fragment sits in the activity's hierarchy.
        View root = activity.findViewById(R.id.dialpad_number_input).getRootView();
        EditText input = root.findViewById(R.id.dialpad_number_input);

        click(root, R.id.dialpad_key_2);
        click(root, R.id.dialpad_key_0);
        click(root, R.id.dialpad_key_1);
        click(root, R.id.dialpad_key_9);
        // Four digits and one backspace: 2, 0, 1, 9 with the last digit removed leaves 201.
        click(root, R.id.dialpad_backspace_button);
        assertEquals("201", input.getText().toString());

        // The switch key swaps the digit grid for the letter keys, so one layout group is VISIBLE
        // and the other is GONE.
        click(root, R.id.dialpad_key_switch);
        assertEquals(View.VISIBLE, root.findViewById(R.id.elem_dialpad_abc_keys).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.elem_dialpad_keys).getVisibility());

        // Not registered with the SIP server: the dialer refuses the call with its toast.
        click(root, R.id.dialpad_call_button);
        assertEquals(activity.getString(R.string.no_swyx_connection), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity also takes the intent out of the queue, so after this null check
        // the next read sees only starts made later.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registered: the call screen is started for the typed number.
        SipStandIn.registeredSip();
        // The 5 is appended to the 201 still in the input, giving 2015, the number the call intent
        // must carry.
        click(root, R.id.dialpad_key_5);
        click(root, R.id.dialpad_call_button);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("2015", call.getStringExtra("paramNumber"));

        // Opened to redirect a call: the number is broadcast and the pad closes.
        intent.putExtra("PARAM_MODE", CallMode.REDIRECT_CALL.getValue());
        // A new pad is built from the updated intent, so it starts in redirect mode.
        DialpadActivity redirect = Robolectric.buildActivity(DialpadActivity.class, intent).setup().get();
        View pad = redirect.findViewById(R.id.dialpad_number_input).getRootView();
        click(pad, R.id.dialpad_key_7);
        click(pad, R.id.dialpad_call_button);
        // The application shadow keeps every broadcast sent during the test, so only the newest
        // one is checked.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(RedirectIntent.ACTION, sent.get(sent.size() - 1).getAction());
        assertTrue(redirect.isFinishing());
    }

    /** Redirected from a call: the call screen's intent starts once, though the ended call's QuitAllCallsIntent finishes the pad again. */
    @Test
    public void redirectReturnsToTheCallScreenOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The call screen's outgoing-call intent for 203 goes into the return extra as a string
        // from IntentParcelCodec, and the pad can start it again after the redirect.
        Intent intent = new Intent(app, DialpadActivity.class).putExtra("PARAM_MODE", CallMode.REDIRECT_CALL.getValue())
                .putExtra("PARAM_RETURNINTENT", IntentParcelCodec.encodeIntent(CallActivity.createOutgoingCallIntent(app, "203")));
        DialpadActivity pad = Robolectric.buildActivity(DialpadActivity.class, intent).setup().get();
        View root = pad.findViewById(R.id.dialpad_number_input).getRootView();
        click(root, R.id.dialpad_key_5);
        click(root, R.id.dialpad_call_button);
        // Sent after the redirect, as the ended call would send it; the pad receives it once it
        // has already handled the redirect.
        app.sendBroadcast(new QuitAllCallsIntent());
        // Delivers the broadcast and any work it posted, which Robolectric queues on the main
        // looper.
        ShadowLooper.idleMainLooper();
        assertEquals(CallActivity.class.getName(), shadowOf(pad).getNextStartedActivity().getComponent().getClassName());
        // The second read being null shows exactly one start, so the QuitAllCallsIntent did not
        // start the call screen a second time.
        assertNull(shadowOf(pad).getNextStartedActivity());
    }

    /** The dial pad tab of the main screen (logged in) calls the typed number. */
    @Test
    public void dialpadTabCalls() throws Exception {
        // Registration is set before the activity is built, so the tab's call button accepts the
        // call.
        SipStandIn.registeredSip();
        // Logged in as the login leaves it: account configured, own contact known.
        AccountPreferences prefs = new AccountPreferences(RuntimeEnvironment.getApplication());
        prefs.setUserName("alice");
        prefs.setEdition(ServerProduct.SWYXWARE);
        prefs.setInternalMaster("localhost");
        ContactDraft self = new ContactDraft();
        self.setInternalContactId("alice");
        self.setPresenceState(PresenceState.AVAILABLE);
        ((SwyxApplication) RuntimeEnvironment.getApplication()).getComponent().getPresenceManager().setLoggedInUser(self, PeerRole.CLIENT);
        // The intent opens the main screen directly on the dial pad tab.
        SwyxActivity activity = Robolectric.buildActivity(SwyxActivity.class,
                SwyxActivity.createIntent(RuntimeEnvironment.getApplication(), MainTab.DIALPAD, null)).setup().get();
        // Lets the pager attach its fragments before they are searched.
        ShadowLooper.idleMainLooper();
        View root = null;
        // If no DialpadMoreFragment is attached, root stays null and the first click throws
        // NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialpadMoreFragment) root = f.getView();
        }
        // Keys 2, 0, 2 give the 202 expected in the call intent.
        click(root, R.id.dialpad_key_2);
        click(root, R.id.dialpad_key_0);
        click(root, R.id.dialpad_key_2);
        click(root, R.id.dialpad_call_button);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("202", call.getStringExtra("paramNumber"));
    }

    /** The voicemail widget's tap opens the main screen's dial pad holding the voicemail number. */
    @Test
    public void voicemailWidgetOpensTheDialpadWithItsNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Widget id 1 is bound to the voicemail provider, so the update below has a widget to
        // render into.
        widgets.bindAppWidgetId(1, new ComponentName(app, VoicemailAppWidgetProvider.class));
        // Calling onReceive directly with the update action and the id array runs the provider's
        // update for id 1 without the system's broadcast.
        new VoicemailAppWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{1}));
        // The shadow inflates the widget's remote views; the click fires their pending intent,
        // which the application shadow records as a started activity.
        widgets.getViewFor(1).findViewById(R.id.widget_voicemail_clickable).performClick();
        // A call button pressed in an earlier test would clear the input at this resume.
        java.lang.reflect.Field pending = DialpadFragment.class.getDeclaredField("pendingCall");
        pending.setAccessible(true);
        // The field is static, so it is set with a null target; true here would clear the widget's
        // number when the fragment resumes.
        pending.set(null, false);
        // The main screen is built from the intent that the widget's tap started.
        SwyxActivity activity = Robolectric.buildActivity(SwyxActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialpadMoreFragment) {
                // Returns on the first dial pad fragment found; if the loop ends without one, the
                // AssertionError below fails the test.
                assertEquals("##10", ((EditText) f.getView().findViewById(R.id.dialpad_number_input)).getText().toString());
                return;
            }
        }
        throw new AssertionError("no dial pad");
    }

    /**
     * Clicks the view with this id under root, then runs the main looper so the effects of the
     * click have happened before the next step.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's debounce re-enables clicks on the next loop
    }
}
