/*
 * Holds the current ConnectionState, which starts as UNDEFINED, and emits each change on a
 * PublishSubject. Setting the state it already holds emits nothing.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.ConnectionState;

import rx.subjects.PublishSubject;

public class CloudStateStoreImpl implements CloudStateStore {

    private ConnectionState state = ConnectionState.UNDEFINED;
    private final PublishSubject<ConnectionState> stateSubject = PublishSubject.create();

    @Override
    public ConnectionState getState() {
        return state;
    }

    @Override
    public void setState(ConnectionState cloudConnectorState) {
        // Identity comparison is enough here because ConnectionState is compared as enum
        // constants.
        if (this.state != cloudConnectorState) {
            this.state = cloudConnectorState;
            stateSubject.onNext(this.state);
        }
    }
}
