/*
 * Adapts an RxJava String stream to a CompletionListener. Completion calls onSuccess, an error
 * calls onFailure, and emitted values are ignored.
 */
package com.tallerex.mobile2015.forwarding.events;

import rx.Subscriber;

public class CompletionSubscriber extends Subscriber<String> {
    private final CompletionListener listener;

    public CompletionSubscriber(CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        listener.onSuccess();
    }

    @Override
    public void onError(Throwable e) {
        listener.onFailure();
    }

    @Override
    public void onNext(String s) {
    }
}
