/*
 * Error listener that only logs a player error and releases nothing; it is installed while the
 * player is being set up.
 */
package com.tallerex.mobile2015.dialing;

import android.media.MediaPlayer;

import com.tallerex.mobile2015.model.SoundMedia;

class RingtoneErrorListener implements MediaPlayer.OnErrorListener {
    final RingtonePlayer owner;
    final SoundMedia sound;

    RingtoneErrorListener(RingtonePlayer owner, SoundMedia sound) {
        this.owner = owner;
        this.sound = sound;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
            RingtonePlayer.LOG.debug("Sound " + sound + " error. " + what + " " + extra);
            // Returning false marks the error as unhandled, so MediaPlayer goes on to call the
            // completion listener.
            return false;
    }
}
