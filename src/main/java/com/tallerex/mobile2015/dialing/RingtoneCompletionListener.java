/*
 * Ends a sound when playback completes. For a non-looping sound it releases the player through
 * RingtonePlayer.releasePlayer, which also stops vibration and clears the current sound; for a
 * looping sound the callback leaves everything running.
 */
package com.tallerex.mobile2015.dialing;

import android.media.MediaPlayer;

import com.tallerex.mobile2015.model.SoundMedia;

class RingtoneCompletionListener implements MediaPlayer.OnCompletionListener {
    final RingtonePlayer owner;
    final boolean looping;
    final SoundMedia sound;

    RingtoneCompletionListener(RingtonePlayer owner, boolean looping, SoundMedia sound) {
        this.owner = owner;
        this.looping = looping;
        this.sound = sound;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!looping) {
            RingtonePlayer.LOG.debug("Sound " + sound + " complete.");
            owner.releasePlayer(mp);
        }
    }
}
