/*
 * Watches a stream of Contact values and calls ProgressListener.onProgressFinished() once the
 * stream completes, after the base subscriber's completion handling. Individual contacts never
 * reach the listener.
 */
package com.tallerex.mobile2015.callbacks.completion;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public class ProgressCompletionSubscriber extends BaseSubscriber<Contact> {
    private final ProgressListener listener;

    public ProgressCompletionSubscriber(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();

        listener.onProgressFinished();
    }
}
