package com.tallerex.mobile2015.repository;

import rx.Observable;

public interface ConnectionMonitor {
    Observable<Boolean> observeConnection();

    void destroy();

    /**
     * A synchronous check alongside observeConnection, for callers that do not subscribe.
     */
    boolean isConnected();
}
