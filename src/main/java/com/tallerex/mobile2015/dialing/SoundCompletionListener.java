/*
 * Reacts to a MediaPlayer finishing playback. For a non-repeating sound it logs the completion and
 * asks the owning RingtonePlayer to stop. A repeating sound is left untouched.
 */
package com.tallerex.mobile2015.dialing;

import android.media.MediaPlayer;

import com.tallerex.mobile2015.model.SoundMedia;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final RingtonePlayer owner;

    final boolean repeat;

    final SoundMedia ringtone;


    SoundCompletionListener(RingtonePlayer owner, boolean repeat, SoundMedia ringtone) {
        this.owner = owner;
        this.repeat = repeat;
        this.ringtone = ringtone;
    }


    @Override
    public void onCompletion(final MediaPlayer mp) {
        if (!repeat) {
            RingtonePlayer.LOG.debug("Sound " + ringtone + " complete.");
            owner.stopPlayer();
        }
    }
}
