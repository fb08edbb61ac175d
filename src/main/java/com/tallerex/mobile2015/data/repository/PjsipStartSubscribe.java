/*
 * On each subscription it calls refreshAccountSipId2 on the manager and then completes without
 * emitting an item, so subscribers only ever see completion.
 */
package com.tallerex.mobile2015.data.repository;

import rx.Observable;
import rx.Subscriber;

class PjsipStartSubscribe implements Observable.OnSubscribe<Void> {

    final PjsipManagerImpl manager;

    PjsipStartSubscribe(PjsipManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        manager.refreshAccountSipId2();
        subscriber.onCompleted();
    }
}
