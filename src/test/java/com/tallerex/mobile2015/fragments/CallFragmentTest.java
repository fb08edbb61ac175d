package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.View;
import android.widget.ListView;
import android.widget.CompoundButton;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.activities.DialpadActivity;
import com.tallerex.mobile2015.activities.ChooserTrigger;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.data.repository.PjsipManagerImpl;
import com.tallerex.mobile2015.intents.RedirectIntent;
import com.tallerex.mobile2015.model.CallMode;

import org.junit.Test;
import standin.sip.IncomingCall;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallFragmentTest {

    @Test
    public void inCallButtonsReachPresenterAndSipService() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = CallActivity.createOutgoingCallIntent(app, "201");
        CallActivity activity = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        CallFragment f = (CallFragment) activity.getSupportFragmentManager().getFragments().get(0);
        java.lang.reflect.Field field = f.mPresenter.getClass().getDeclaredField("sipService");
        field.setAccessible(true);
        PjsipManagerImpl sip = (PjsipManagerImpl) field.get(f.mPresenter);

        f.getView().findViewById(R.id.incall_button_mute_mic).performClick();
        assertFalse(sip.isMicrophoneOn());
        ShadowLooper.idleMainLooper(); // ButterKnife's debounce re-enables clicks on the next loop
        f.getView().findViewById(R.id.incall_button_mute_mic).performClick();
        assertTrue(sip.isMicrophoneOn());

        ShadowLooper.idleMainLooper();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        CompoundButton speaker = f.getView().findViewById(R.id.incall_button_mute_speaker);
        speaker.performClick();
        assertEquals(!speaker.isChecked(), audio.isSpeakerphoneOn());

        ShadowLooper.idleMainLooper();
        f.getView().findViewById(R.id.incall_button_dialpad).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialpadActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A placed call (SIP stand-in registered as the login leaves it): shown, held, second call accepted, merged, hung up. */
    @Test
    public void placedCallIsHeldMergedAndHungUp() throws Exception {
        PjsipManagerImpl sip = SipStandIn.registeredSip();
        CallActivity activity = placeCall();
        CallFragment f = (CallFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View v = f.getView();
        assertEquals("CONFIRMED", sip.getActiveCalls()[0].getCallState());
        assertEquals(View.VISIBLE, v.findViewById(R.id.call_buttons_mode_hangup).getVisibility());

        // Tapping the call's tile holds it.
        v.findViewById(R.id.elem_list_tile_call_onlyone).findViewById(R.id.incall_tile_txt_name).performClick();
        settle();
        assertEquals("PJSUA_CALL_MEDIA_LOCAL_HOLD", sip.getActiveCalls()[0].getCallMediaState());

        // A second, incoming call is accepted with the dial button; the conference button merges the two.
        IncomingCall.raise("sip:202@example.org");
        settle();
        v.findViewById(R.id.call_button_call_button_dial).performClick();
        settle();
        assertEquals("CONFIRMED", sip.getActiveCalls()[1].getCallState());
        v.findViewById(R.id.incall_button_conference).performClick();
        settle();
        assertTrue(sip.isConferenceRunning());

        // Hang up whatever the shown button mode offers until no call is left.
        for (int i = 0; i < 3 && sip.getActiveCalls().length > 0; i++) {
            if (v.findViewById(R.id.call_buttons_mode_hangup).getVisibility() == View.VISIBLE) {
                v.findViewById(R.id.call_button_call_button_singlehangup).performClick();
            } else if (v.findViewById(R.id.call_buttons_mode_connecthangup).getVisibility() == View.VISIBLE) {
                v.findViewById(R.id.call_button_call_button_connecthangup).performClick();
            } else {
                v.findViewById(R.id.call_button_call_button_hangup).performClick();
            }
            settle();
        }
        assertEquals(0, sip.getActiveCalls().length);
        assertTrue(activity.isFinishing());
    }

    /** With two calls the connect button joins the two parties (transfer) and both calls end. */
    @Test
    public void twoCallsAreConnected() throws Exception {
        PjsipManagerImpl sip = SipStandIn.registeredSip();
        CallActivity activity = placeCall();
        View v = ((CallFragment) activity.getSupportFragmentManager().getFragments().get(0)).getView();
        IncomingCall.raise("sip:202@example.org");
        settle();
        v.findViewById(R.id.call_button_call_button_dial).performClick();
        settle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.call_buttons_mode_connecthangup).getVisibility());
        // Both calls' tiles and the conference, connect and hang-up buttons are whole on the 320x470 screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int id : new int[] {R.id.elem_list_tile_call_one, R.id.elem_list_tile_call_two, R.id.incall_button_conference,
                R.id.call_button_incoming_button_connect, R.id.call_button_call_button_connecthangup}) {
            View shown = v.findViewById(id);
            Rect onScreen = new Rect();
            assertTrue(shown.getGlobalVisibleRect(onScreen) && onScreen.width() == shown.getWidth() && onScreen.height() == shown.getHeight());
        }

        v.findViewById(R.id.call_button_incoming_button_connect).performClick();
        settle();
        assertEquals(0, sip.getActiveCalls().length);
        assertTrue(activity.isFinishing());
    }

    /** With the caller id hidden, a call is placed before the own contact is known (no REST login here). */
    @Test
    public void hiddenCallerIdCallIsPlacedWithoutTheOwnContact() throws Exception {
        PjsipManagerImpl sip = SipStandIn.registeredSip();
        ((SwyxApplication) RuntimeEnvironment.getApplication()).getComponent().getAccountSettings().setCallerIdHidden(true);
        placeCall();
        assertEquals("CONFIRMED", sip.getActiveCalls()[0].getCallState());
        sip.hangUpAllInternal();
    }

    /** Lets the stand-in's call events reach the call list and the screen. */
    private static void settle() throws InterruptedException {
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    /** Places a call to 201 as the recents list does and waits until the stand-in answers. */
    private static CallActivity placeCall() throws InterruptedException {
        Intent intent = CallActivity.createOutgoingCallIntent(RuntimeEnvironment.getApplication(), "201");
        intent.putExtra(ChooserTrigger.TRIGGER_SOURCE.toString(), ChooserTrigger.RECENTS_TRIGGER.getValue());
        CallActivity activity = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Thread.sleep(1500); // the stand-in answers after a second
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Add to call holds the call and offers favourites/contacts/dialpad; transfer offers the redirect targets; after a transfer to device the next call is placed. */
    @Test
    public void addToCallAndTransferOfferTheirChoosers() throws Exception {
        PjsipManagerImpl sip = SipStandIn.registeredSip();
        CallActivity activity = placeCall();
        View v = ((CallFragment) activity.getSupportFragmentManager().getFragments().get(0)).getView();

        v.findViewById(R.id.incall_btn_add_call).performClick();
        settle();
        assertEquals("PJSUA_CALL_MEDIA_LOCAL_HOLD", sip.getActiveCalls()[0].getCallMediaState());
        chooseOption(2);
        Intent dialpad = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialpadActivity.class.getName(), dialpad.getComponent().getClassName());
        assertEquals(CallMode.ADD_TO_CALL.getValue(), dialpad.getIntExtra("PARAM_MODE", -1));

        v.findViewById(R.id.incall_button_transfer).performClick();
        settle();
        chooseOption(3); // transfer to device
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent redirect = sent.get(sent.size() - 1);
        assertEquals(RedirectIntent.ACTION, redirect.getAction());
        assertTrue(redirect.getExtras().toString().contains("##70*"));
        sip.hangUpAllInternal(); // as the transfer ends the call
        settle();
        assertTrue(activity.isFinishing());

        // The next call screen dials its number.
        placeCall();
        assertEquals("CONFIRMED", sip.getActiveCalls()[0].getCallState());
        sip.hangUpAllInternal();
    }

    private static void chooseOption(int position) {
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.option_list_view);
        options.performItemClick(options, position, position);
    }
}
