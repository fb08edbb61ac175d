/*
 * Relays completion and errors of a Boolean stream to a ResultCallback after the base subscriber's
 * own handling; emitted values are not forwarded here.
 */
package com.tallerex.mobile2015.presence.events;

import com.tallerex.mobile2015.rx.BaseSubscriber;

public class PresenceSyncSubscriber extends BaseSubscriber<Boolean> {

    private final ResultCallback callback;

    public PresenceSyncSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        callback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        callback.onError(e);
    }
}
