/*
 * Tracks whether a cellular call is in progress by listening to telephony call-state changes.
 * Registration happens in the constructor and lasts until destroy. Each change updates inCall and
 * is pushed to subscribers of observeGsmCallRunning.
 */
package com.tallerex.mobile2015.prefs;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tallerex.mobile2015.repository.ConnectionMonitor;

import rx.Observable;
import rx.subjects.PublishSubject;

public class TelephonyStateListener extends PhoneStateListener implements ConnectionMonitor {

    /**
     * A PublishSubject replays nothing, so subscribers see only later changes; isGsmCallRunning gives
     * the current state.
     */
    private final PublishSubject<Boolean> stateSubject = PublishSubject.create();
    private final TelephonyManager telephonyManager;
    private boolean inCall = false;

    public TelephonyStateListener(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Registration starts in the constructor, so callbacks can arrive before any subscriber
        // exists, and those emissions are not replayed.
        this.telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public boolean isGsmCallRunning() {
        return inCall;
    }

    @Override
    public Observable<Boolean> observeGsmCallRunning() {
        return stateSubject.asObservable();
    }

    @Override
    public void destroy() {
        // After unregistering, no further values are emitted; the subject is not completed, so
        // subscribers stay subscribed.
        this.telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // The value is emitted before inCall is updated, so a subscriber calling
                // isGsmCallRunning inside onNext still sees the previous state.
                stateSubject.onNext(false);
                inCall = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                stateSubject.onNext(true);
                inCall = true;
                break;
            // Ringing is ignored, so an incoming call counts as running only once it is answered
            // (off-hook).
            default:
                break;
        }
    }
}
