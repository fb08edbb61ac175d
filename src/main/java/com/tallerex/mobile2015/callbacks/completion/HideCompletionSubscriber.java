/*
 * Forwards completion of a Void stream to a FinishListener. The listener is never told about
 * emitted values, only called after the base completion handling.
 */
package com.tallerex.mobile2015.callbacks.completion;

import com.tallerex.mobile2015.rx.BaseSubscriber;

public class HideCompletionSubscriber extends BaseSubscriber<Void> {
    private final FinishListener listener;

    public HideCompletionSubscriber(FinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();

        listener.onFinished();
    }
}
