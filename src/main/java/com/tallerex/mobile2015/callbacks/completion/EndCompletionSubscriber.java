/*
 * Turns completion of a Void stream into an EndListener.onEnd() call, made after the base
 * subscriber's own completion handling.
 */
package com.tallerex.mobile2015.callbacks.completion;

import com.tallerex.mobile2015.rx.BaseSubscriber;

public class EndCompletionSubscriber extends BaseSubscriber<Void> {
    private final EndListener listener;

    public EndCompletionSubscriber(EndListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();

        listener.onEnd();
    }
}
