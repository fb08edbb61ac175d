/*
 * Maps a Void delete stream onto DeleteListener. An emitted value counts as success; an error is
 * logged and then reported as a failure.
 */
package com.tallerex.mobile2015.contacts.events;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public class DeleteSubscriber extends BaseSubscriber<Void> {
    private static final Log2 log = Log2.forClass(DeleteSubscriber.class);

    private final DeleteListener listener;

    public DeleteSubscriber(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(Void voidValue) {
        // Success depends on an onNext emission, so a stream that only completes never reports
        // success.
        listener.onDeleteSucceeded();
    }

    @Override
    public void onError(Throwable e) {
        log.error("onError()", e);

        listener.onDeleteFailed(e);
    }
}
