/*
 * Maps each emitted connection state to true only when it and the store's current state are both
 * CONNECTED, for use as a map step over a state stream.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.model2.ConnectionState;
import rx.functions.Func1;

class ConnectionStateFilter implements Func1<ConnectionState, Boolean> {
        final ServiceModule owner;
        final CloudStateStore repository;

        ConnectionStateFilter(ServiceModule owner, CloudStateStore repository) {
            this.owner = owner;
            this.repository = repository;
        }

        @Override
        public Boolean call(ConnectionState state) {
            // The store is read only for CONNECTED input, because && short-circuits; a null state
            // yields false.
            if (state == ConnectionState.CONNECTED && this.repository.getState() == ConnectionState.CONNECTED) {
                return true;
            }
            return false;
        }
    }
