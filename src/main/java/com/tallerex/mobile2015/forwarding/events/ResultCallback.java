package com.tallerex.mobile2015.forwarding.events;

import com.tallerex.mobile2015.model2.SynchronizePresenceConfiguration;

public interface ResultCallback {
    /**
     * Called with each configuration emitted by the subscription.
     * @param res the received configuration
     */
    void handleMessage(SynchronizePresenceConfiguration res);

    /**
     * Called once when the subscription fails; no configuration follows it.
     */
    void handleError(Throwable e);
}
