/*
 * Plays one sound at a time through a single MediaPlayer, tracking the current SoundMedia and an
 * optional vibration, all guarded by one lock. Every public play method funnels into startPlayback
 * with its own continuing and looping flags. stopPlayer and the listeners end playback through
 * releasePlayer, which also cancels vibration and clears the current sound. Before playback, a
 * connected headset moves audio to the voice call stream, and vibration follows the system
 * vibrate-when-ringing setting.
 */
package com.tallerex.mobile2015.dialing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.provider.Settings;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model.SoundMedia;

/**
 * Plays ringtones or other sounds, optionally vibrating while ringing.
 */
public class RingtonePlayer {
    static final Log2 LOG = Log2.forClass(RingtonePlayer.class);

    private final Context context;
    private MediaPlayer player;
    private Vibrator vibrator;
    private SoundMedia currentSound;
    /**
     * Guards player, vibrator and currentSound, and listener callbacks take it through
     * releasePlayer. Java monitors are reentrant, so startPlayback can call stopPlayer while
     * holding it.
     */
    private final Object lock = new Object();

    private final BluetoothAudioManager headsetTools;
    private final AudioManager audioManager;
    private BluetoothAdapter bluetoothAdapter;

    public RingtonePlayer(Context context, BluetoothAudioManager headsetTools, AudioManager audioManager) {
        this.context = context;
        this.headsetTools = headsetTools;
        this.audioManager = audioManager;
    }

    /**
     * Loops the sound, and keeps it running if the same SoundMedia instance is already current.
     */
    public void playRepeating(SoundMedia soundMedia) {
        synchronized (lock) {
            startPlayback(soundMedia, true, true, false);
        }
    }

    /**
     * Plays the sound once: continuing is false and the completion listener releases the player at
     * the end. An unknown id returns without touching the current playback.
     */
    public void playRingtoneById(String ringToneID) {
        LOG.debug("playRingtoneByID " + ringToneID);
        SoundMedia sm = new RingtoneManager(context).findRingtoneById(ringToneID);
        if (null == sm) {
            return;
        }
        synchronized (lock) {
            startPlayback(sm, false, false, false);
        }
    }

    /**
     * Non-looping; it keeps an already current sound running and does nothing at all while
     * isIncomingCallRunning is true.
     */
    public void playContinuing(SoundMedia soundMedia, boolean isIncomingCallRunning) {
        synchronized (lock) {
            startPlayback(soundMedia, true, false, isIncomingCallRunning);
        }
    }

    public void stopPlayer() {
        synchronized (lock) {
            releasePlayer(player);
            player = null;
        }
    }

    /**
     * Same as playContinuing with no incoming call flagged.
     */
    public void playOrContinue(SoundMedia soundMedia) {
        synchronized (lock) {
            LOG.debug("RING: playOrContinue: " + soundMedia);
            startPlayback(soundMedia, true, false, false);
        }
    }

    public void playIncomingCall(SoundMedia soundMedia, boolean isIncomingCallRunning) {
        LOG.debug("playIncomingCall");
        synchronized (lock) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                int state = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
                LOG.debug("state connected: " + (BluetoothHeadset.STATE_CONNECTED == state));
                if (BluetoothHeadset.STATE_CONNECTED == state) {
                    // startBluetooth2 runs before playback only when the headset profile reports
                    // STATE_CONNECTED; with no adapter, nothing Bluetooth-related happens.
                    headsetTools.startBluetooth2();
                }
            }
            startPlayback(soundMedia, true, true, isIncomingCallRunning);
        }
    }

    /**
     * Releases the given player, which a listener may pass while it is no longer current, yet
     * always clears the vibration, the current sound and the player field.
     */
    void releasePlayer(MediaPlayer mPlayer) {
        synchronized (lock) {
            if (null != mPlayer) {
                LOG.debug("Stop running " + currentSound);
                try {
                    // Listeners are detached first, so no callback from this player reaches the
                    // class while it is being released.
                    mPlayer.setOnCompletionListener(null);
                    mPlayer.setOnErrorListener(null);
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                } catch (Exception e) {
                    LOG.error("Unable to stop player \n" + e);
                }

                try {
                    mPlayer.release();
                } catch (Exception e) {
                    LOG.error("Unable to release player \n" + e);
                }
            }
            if (null != vibrator) {
                try {
                    vibrator.cancel();
                    vibrator = null;
                } catch (Exception e) {
                    LOG.error("Unable to stop vibration \n" + e);
                }
            }
            currentSound = null;
            player = null;
        }
    }




    private void startPlayback(SoundMedia soundMedia, boolean continuing, boolean looping, boolean isIncomingCallRunning) {
        // While an incoming call is flagged, the method returns before touching anything, so a
        // sound that is already running keeps playing.
        if(isIncomingCallRunning){
            return;
        }
        LOG.debug("Play " + soundMedia + ", continue " + continuing + ", repeat " + looping);
        if (continuing) {
            try {
                // Same instance means same sound: equal but distinct SoundMedia objects count as
                // different and restart playback.
                if (currentSound == soundMedia) {
                    LOG.debug("Already playing " + soundMedia);
                    return;
                }
            }catch (Exception e){
                LOG.error("play Exception: ", e);
            }
        }
        // A different sound, null included, stops what is playing; with null the method then
        // returns, so a play call with null acts as a stop.
        if (currentSound != soundMedia) {
            LOG.debug("Stop playing " + currentSound);
            stopPlayer();
        }
        this.currentSound = soundMedia;
        if (null == soundMedia) {
            LOG.debug("Play none");
            return;
        }
        // Reached with a live player only when continuing is false and the same instance is
        // current; playback is then left as it is rather than restarted.
        if (player != null) {
            LOG.debug("Continue playing " + soundMedia);
            return;
        }
        player = new MediaPlayer();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // These first listeners cover preparation; after start they are replaced by
        // RingtoneCompletionListener and RingtoneStopOnErrorListener.
        player.setOnCompletionListener(new SoundCompletionListener(this, looping, soundMedia));
        player.setOnErrorListener(new RingtoneErrorListener(this, soundMedia));
        try {
            // A raw resource id of 0 means none, so the file is tried next; with neither, the
            // method returns before prepare and nothing is played.
            if (soundMedia.getSystemResource() != 0) {
                AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(soundMedia.getSystemResource());
                player.setAudioStreamType(soundMedia.getStreamType());
                player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getDeclaredLength());
                fileDescriptor.close();
            } else if (soundMedia.getFile() != null) {
                player.setAudioStreamType(soundMedia.getStreamType());
                player.setDataSource(soundMedia.getFile().toString());
            } else {
                return;
            }
            LOG.debug("before headsetTools");
            // A connected headset overrides the stream type set above: audio goes to the voice
            // call stream in communication mode, with the speaker off.
            if (headsetTools.isHeadsetConnected(context)) {
                LOG.debug("headsetTools.isHeadsetAvailable()");
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                audioManager.setSpeakerphoneOn(false);
            }
            // The setting defaults to 0 when absent, and only the value 1 allows vibration.
            int vibrateRinging = Settings.System.getInt(context.getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING, 0);
            boolean allowVibrate = vibrateRinging == 1;
            LOG.debug("Vibrate allow " + allowVibrate);
            if (soundMedia.getVibrationPattern() != null && allowVibrate) {
                LOG.debug("Vibrate while sound");
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Repeat index 0 loops the whole pattern until releasePlayer cancels it.
                vibrator.vibrate(soundMedia.getVibrationPattern(), 0);
            }
            // prepare is synchronous, so a bad source surfaces here as an exception and reaches
            // the catch below.
            player.prepare();

            player.setLooping(looping);
            player.start();
            player.setOnCompletionListener(new RingtoneCompletionListener(this, looping, soundMedia));
            player.setOnErrorListener(new RingtoneStopOnErrorListener(this, soundMedia));
            LOG.debug("Sound " + soundMedia + " started.");
        } catch (Exception e) {
            // Any failure releases the player and clears the current sound, so the next request
            // starts fresh.
            stopPlayer();
            LOG.error("Play " + soundMedia + " failed.", e);
        }
    }
}
