/*
 * Relays volume key presses and generic key actions to the injected CallStateListener by calling
 * its onStateChanged method.
 */
package com.tallerex.mobile2015.m.keys;

import android.view.KeyEvent;

import com.tallerex.mobile2015.domain.call.CallStateListener;
import com.tallerex.mobile2015.presenter2.Presenter;
import com.tallerex.mobile2015.view.SimpleView;

public class VolumeKeyPresenter implements Presenter<SimpleView> {
    private CallStateListener callControl;

    public VolumeKeyPresenter(CallStateListener callControl) {
        this.callControl = callControl;
    }

    public void onVolumeKey(int keycode) {
        // Only volume up or down codes notify the listener; any other key code is ignored.
        if (keycode == KeyEvent.KEYCODE_VOLUME_UP || keycode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            callControl.onStateChanged();
        }
    }

    /**
     * Unlike onVolumeKey, this notifies the listener on every call, without checking which key was
     * involved.
     */
    public void onKeyAction() {
        callControl.onStateChanged();
    }
}
