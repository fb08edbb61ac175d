/*
 * Watches the one-second ticks started by SipLoginAction and decides when to stop waiting for the
 * SIP connection. Each tick reads the manager's shared connectionState, and emitting into the
 * canceller subject makes takeUntil end the interval, which in turn triggers onCompleted. On
 * completion or error a state still CONNECTING is reset to UNDEFINED, so a login that never
 * connected does not stay pending.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.ConnectionState;

import rx.Observer;
import rx.subjects.PublishSubject;

class SipConnectionSubscriber implements Observer<Long> {

    final SipLoginAction action;
    final PublishSubject subject;

    SipConnectionSubscriber(SipLoginAction action, PublishSubject subject) {
        this.action = action;
        this.subject = subject;
    }

    /**
     * Stops the polling once the SIP connection is no longer connecting or after ten ticks.
     */
    @Override
    public void onNext(Long value) {
        PjsipManagerImpl.log.debug("Connectivity: connectSubscriber - onNext: " + value +
            " sipConnectionState: " + action.manager.connectionState.name());
        // interval emits 0 after the first second, so value 10 is the eleventh tick, about eleven
        // seconds after subscription.
        if (action.manager.connectionState != ConnectionState.CONNECTING || value >= 10) {
            subject.onNext(null);
        }
    }

    @Override
    public void onCompleted() {
        PjsipManagerImpl.log.debug("onCompleted - sipConnectionState:" +
            action.manager.connectionState.name());
        if (action.manager.connectionState == ConnectionState.CONNECTING) {
            action.manager.setConnectionState(ConnectionState.UNDEFINED);
        }
    }

    @Override
    public void onError(Throwable e) {
        PjsipManagerImpl.log.error("Connectivity: connectSubscriber - onError " + e);
        if (action.manager.connectionState == ConnectionState.CONNECTING) {
            PjsipManagerImpl.log.debug("onError - set: UNDEFINED");
            action.manager.setConnectionState(ConnectionState.UNDEFINED);
        }
    }
}
