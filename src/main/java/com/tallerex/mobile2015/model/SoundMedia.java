/*
 * Describes a playable sound as an Android raw resource id, the audio stream type to play it on,
 * an optional vibration pattern, and optionally a ringtone id and display name. Static constants
 * predefine the dial tones on ring, music or voice-call streams, and the two ringing sounds, which
 * are the only constants with vibration. Equality and hashing look only at the resource id and
 * ringtone id, so stream type, display name and vibration never make two instances differ.
 */
package com.tallerex.mobile2015.model;

import android.media.AudioManager;

import com.tallerex.mobile2015.R;

import java.io.File;

public class SoundMedia {
    /**
     * The array is public and is shared by reference with both ringing constants, so writing to
     * its elements changes their pattern as well.
     */
    public static final long VIBRATE_PATTERN[] = { 1000, 100, 500 };

    public static final SoundMedia DIAL_TONE_SPECIAL_INFORMATION = new SoundMedia(R.raw.dialtonespecialinformation,    AudioManager.STREAM_RING);
    public static final SoundMedia DIAL_TONE_ALERTING = new SoundMedia(R.raw.dialtonealerting,                    AudioManager.STREAM_MUSIC);
    public static final SoundMedia DIAL_TONE_BUSY = new SoundMedia(R.raw.dialtonebusy,                            AudioManager.STREAM_RING);
    /**
     * Reuses the busy-tone resource of DIAL_TONE_BUSY on the music stream; because equals ignores
     * the stream, these two constants compare equal.
     */
    public static final SoundMedia DIAL_TONE_BUSY_ALERT = new SoundMedia(R.raw.dialtonebusy,                      AudioManager.STREAM_MUSIC);
    public static final SoundMedia DIAL_TONE_CALL_WAITING = new SoundMedia(R.raw.dialtonecallwaiting,              AudioManager.STREAM_VOICE_CALL);
    public static final SoundMedia DIAL_TONE_CONGESTION = new SoundMedia(R.raw.dialtonecongestion,                AudioManager.STREAM_RING);
    public static final SoundMedia DIAL_TONE_EXTERNAL = new SoundMedia(R.raw.dialtoneexternal,                    AudioManager.STREAM_RING);
    public static final SoundMedia DIAL_TONE_INTERNAL = new SoundMedia(R.raw.dialtoneinternal,                    AudioManager.STREAM_RING);

    public static final SoundMedia RINGING_INTERNAL = new SoundMedia(R.raw.ringinginternal, VIBRATE_PATTERN,      AudioManager.STREAM_RING);
    public static final SoundMedia RINGING_EXTERNAL = new SoundMedia(R.raw.ringingexternal, VIBRATE_PATTERN,      AudioManager.STREAM_RING);

    private final String ringtoneId;
    private final String displayName;
    private final int systemResource;
    private final File file;
    /**
     * Stays null when the two-argument constructor is used. The array is stored by reference, not
     * copied, and getVibrationPattern returns that same reference.
     */
    private final long vibrationPattern[];
    private final int streamType;

    /**
     * Builds a built-in sound with vibration; ringtoneId and displayName stay null, so equality
     * rests on the resource id alone.
     */
    public SoundMedia(int systemResource, long vibrationPattern[], int streamType) {
        this.ringtoneId = null;
        this.displayName = null;
        this.systemResource = systemResource;
        this.file = null;
        this.vibrationPattern = vibrationPattern;
        this.streamType = streamType;
    }

    /**
     * Builds a built-in sound without vibration; getVibrationPattern then returns null.
     */
    public SoundMedia(int systemResource, int streamType) {
        this.ringtoneId = null;
        this.displayName = null;
        this.systemResource = systemResource;
        this.file = null;
        this.vibrationPattern = null;
        this.streamType = streamType;
    }

    /**
     * Builds a sound identified by a ringtone id; two instances with the same resource but
     * different ringtone ids are not equal.
     */
    public SoundMedia(String ringtoneId, String displayName, int systemResource, long vibrationPattern[], int stream) {
        this.ringtoneId = ringtoneId;
        this.displayName = displayName;
        this.systemResource = systemResource;
        this.file = null;
        this.vibrationPattern = vibrationPattern;
        this.streamType = stream;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public File getFile() {
        return file;
    }

    public String getRingtoneId() {
        return ringtoneId;
    }

    public int getSystemResource() {
        return systemResource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // Requires the exact class, so an instance of a subclass never equals a SoundMedia.
        if (SoundMedia.class != o.getClass()) {
            return false;
        }

        SoundMedia ringMedia = (SoundMedia) o;

        if (systemResource != ringMedia.systemResource) {
            return false;
        }

        // Compares ringtone ids null-safely: the instances are equal when both ids are null or
        // when the ids are equal strings.
        if (ringtoneId != null) {
            return ringtoneId.equals(ringMedia.ringtoneId);
        }

        return ringMedia.ringtoneId == null;

    }

    public long[] getVibrationPattern() {
        return vibrationPattern;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses, so equal instances hash alike; with a
        // null ringtoneId the hash is 31*0 + systemResource, which is just the resource id.
        int result = ringtoneId != null ? ringtoneId.hashCode() : 0;
        result = 31 * result + systemResource;
        return result;
    }

    @Override
    public String toString() {
        // Omits the stream type and the vibration pattern.
        return "SoundMedia{" +
                "displayName='" + displayName + '\'' +
                ", ringtoneID='" + ringtoneId + '\'' +
                ", systemResource=" + systemResource +
                "}";
    }
}
