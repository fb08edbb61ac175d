/*
 * Forwards each emitted Version to StatusCallback.onStatus and an error to onStatusError.
 * onCompleted is not overridden here, so completion is left to BaseSubscriber.
 */
package com.tallerex.mobile2015.forwarding.events;

import com.tallerex.mobile2015.rx.BaseSubscriber;
import com.tallerex.mobile2015.model2.Version;

public class StatusSubscriber extends BaseSubscriber<Version> {
    private final StatusCallback listener;


    public StatusSubscriber(StatusCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(Version status) {
        listener.onStatus(status);
    }

    @Override
    public void onError(Throwable e) {
        listener.onStatusError(e);
    }
}
