/*
 * Only the three callbacks are replaced with empty bodies, so RxJava 1's Subscriber keeps its
 * subscription and request handling unchanged.
 */
package com.tallerex.mobile2015.rx;

import rx.Subscriber;

/**
 * A subscriber whose callbacks do nothing, so that subclasses override only those they need and
 * may still call super on the others.
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
