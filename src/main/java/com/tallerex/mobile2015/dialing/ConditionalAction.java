/*
 * Stops the ringtone player when fired, but only while the audio mode checker reports in-call
 * mode.
 */
package com.tallerex.mobile2015.dialing;

public class ConditionalAction {

    private final RingtonePlayer ringer;

    private final AudioModeChecker condition;


    public ConditionalAction(RingtonePlayer ringer, AudioModeChecker condition) {
        this.ringer = ringer;
        this.condition = condition;
    }


    public void fire() {
        if (condition.isInCallMode()) {
            ringer.stopPlayer();
        }
    }
}
