/*
 * Reports from the AudioManager mode whether the device counts as in a call: isInCallMode is true
 * only while the mode is MODE_RINGTONE, and false for every other mode.
 */
package com.tallerex.mobile2015.dialing;

import android.media.AudioManager;

public class AudioModeChecker {
    private final AudioManager audioManager;

    public AudioModeChecker(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    boolean isInCallMode() {
        if (AudioManager.MODE_RINGTONE == audioManager.getMode()) {
            return true;
        }
        return false;
    }
}
