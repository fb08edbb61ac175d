/*
 * The account is created directly on the calling thread with the given uuid, and only afterwards
 * is the polling subscribed through the io scheduler, so call returns without waiting for the
 * connection. The new PublishSubject links both halves: SipConnectionSubscriber emits into it, and
 * takeUntil then ends the interval and completes the subscriber.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.SipAccount;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Creates the SIP account and polls the SIP connection state until it is no longer connecting.
 */
class SipLoginAction implements Action0 {

    final PjsipManagerImpl manager;
    final SipAccount account;
    final String uuid;

    SipLoginAction(PjsipManagerImpl manager, SipAccount account, String uuid) {
        this.manager = manager;
        this.account = account;
        this.uuid = uuid;
    }

    @Override
    public void call() {
        String sipAccountId = manager.createSipAccount2(account, uuid);
        PjsipManagerImpl.log.debug("Connectivity - createSipAccount:" + sipAccountId);
        PjsipManagerImpl.log.debug("Connectivity - LoginOperation waiting for SIP");

        PublishSubject canceller = PublishSubject.create();

        SipConnectionSubscriber connectSubscriber = new SipConnectionSubscriber(this, canceller);

        Observable.interval(1, TimeUnit.SECONDS)
            .takeUntil(canceller)
            .subscribeOn(Schedulers.io())
            .subscribe(connectSubscriber);
    }
}
