package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.CompoundButton;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.activities.DialpadActivity;
import com.tallerex.mobile2015.data.repository.PjsipManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialpadActivity.class.getName(), next.getComponent().getClassName());
    }
}
