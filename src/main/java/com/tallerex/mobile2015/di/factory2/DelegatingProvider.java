/*
 * Adapts a CallContextHolder to the rx Provider interface. Each get() asks the holder for its
 * current CallTracker rather than keeping one, so the value returned can change between calls.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.domain.call.CallContextHolder;

class DelegatingProvider implements Provider<CallTracker> {
    final AppModule component;
    final CallContextHolder client;

    DelegatingProvider(AppModule appComponent, CallContextHolder client) {
        this.component = appComponent;
        this.client = client;
    }

    @Override
    public CallTracker get() {
        return client.getCallContext();
    }
}
