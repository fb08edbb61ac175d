package com.tallerex.mobile2015.repository;

import rx.Observable;

public interface ConnectionMonitor {
    Observable<Boolean> observeGsmCallRunning();

    void destroy();

    /**
     * A synchronous check alongside observeGsmCallRunning, for callers that do not subscribe.
     */
    boolean isGsmCallRunning();
}
