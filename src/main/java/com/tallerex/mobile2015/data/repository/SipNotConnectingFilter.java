/*
 * Decides from the emitted state alone; the stored manager is never consulted, so a CONNECTING
 * value is dropped whatever the manager's current state is.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.ConnectionState;

import rx.functions.Func1;

/**
 * Lets every connection state pass except CONNECTING.
 */
class SipNotConnectingFilter implements Func1<ConnectionState, Boolean> {

    final PjsipManagerImpl manager;

    SipNotConnectingFilter(PjsipManagerImpl pjsipManager) {
        this.manager = pjsipManager;
    }

    @Override
    public Boolean call(ConnectionState connectionState) {
        return connectionState != ConnectionState.CONNECTING;
    }
}
