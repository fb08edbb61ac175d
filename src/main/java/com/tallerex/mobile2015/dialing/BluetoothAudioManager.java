/*
 * Switches the shared AudioManager between communication mode and normal mode for Bluetooth SCO
 * and wired headsets, and reports whether a headset is connected. The start methods enter
 * communication mode, and the stop methods return to normal mode, except that the wired stop
 * leaves the mode alone while SCO is on.
 */
package com.tallerex.mobile2015.dialing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import com.tallerex.mobile2015.logging.Log2;

/**
 * Enable or disable bluetooth or wired audio handling.
 */
public class BluetoothAudioManager {

    private static final Log2 LOG = Log2.forClass(BluetoothAudioManager.class);

    private BluetoothAdapter bluetoothAdapter;
    private AudioManager audioManager;

    public BluetoothAudioManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void startBluetooth2() {
        // Skips the whole setup when SCO is already on, so repeated calls do not restart the SCO
        // link.
        if (!audioManager.isBluetoothScoOn()) {
            LOG.debug("startBluetooth()");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
        }
    }

    public void stopBluetooth2() {
        if (audioManager.isBluetoothScoOn()) {
            LOG.debug("stopBluetooth()");
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        // Runs even when SCO was already off, so this call always leaves the manager in normal
        // mode.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public void startWiredAudio() {
        LOG.debug("wiredStartAudio()");
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void stopWiredAudio() {
        LOG.debug("wiredStopAudio()");
        // Keeps communication mode while a Bluetooth SCO link is active, so ending wired audio
        // does not drop Bluetooth call audio.
        if (!audioManager.isBluetoothScoOn()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    public boolean isHeadsetConnected(Context mContext) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        int headsetState = 0;
        boolean headsetConnected = false;
        // With no Bluetooth adapter the method returns false without checking the wired headset
        // either.
        if (bluetoothAdapter != null) {
            headsetState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            if (audioManager.isWiredHeadsetOn() || headsetState == BluetoothProfile.STATE_CONNECTED) {
                    headsetConnected = true;
            }
        }
        return headsetConnected;
    }
}
