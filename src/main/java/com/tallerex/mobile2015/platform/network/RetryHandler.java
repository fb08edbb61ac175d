package com.tallerex.mobile2015.platform.network;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Handles failure notification in order to repeat the operation.
 *
 */
class RetryHandler implements Func1<Throwable, Observable<?>> {

    final RetryFunction parent;

    /**
     * @param parent the function that initiates the retry.
     */
    RetryHandler(RetryFunction parent) {
        this.parent = parent;
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        // Counts each failure on the shared parent. With maxAttempts 3, failures one and two
        // schedule a delayed retry, and the third passes the error downstream.
        parent.attempts++;
        if (parent.attempts < parent.maxAttempts) {
            return Observable.timer(parent.computeDelay(), TimeUnit.SECONDS);
        }
        return Observable.error(throwable);
    }
}
