/*
 * Small helpers for RxJava 1 observables and subscriptions.
 */
package com.tallerex.mobile2015.helper;

import rx.Observable;
import rx.Subscription;

public class RxUtils {

    public static Observable<Void> emptyVoid() {
        // Emits one null item and then completes.
        return Observable.just(null);
    }

    public static void unsubscribeQuietly(Subscription subscription) {
        // Null or already-unsubscribed subscriptions are skipped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
