/*
 * Error listener installed once playback has started: it logs the error and releases the player
 * through its owner, which also cancels vibration.
 */
package com.tallerex.mobile2015.dialing;

import android.media.MediaPlayer;

import com.tallerex.mobile2015.model.SoundMedia;

class RingtoneStopOnErrorListener implements MediaPlayer.OnErrorListener {
    final RingtonePlayer owner;
    final SoundMedia sound;

    RingtoneStopOnErrorListener(RingtonePlayer owner, SoundMedia sound) {
        this.owner = owner;
        this.sound = sound;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        RingtonePlayer.LOG.debug("Sound " + sound + " error. " + what + " " + extra);
        owner.releasePlayer(mp);
        // releasePlayer has already detached the completion listener, so returning false triggers
        // no completion callback.
        return false;
    }
}
