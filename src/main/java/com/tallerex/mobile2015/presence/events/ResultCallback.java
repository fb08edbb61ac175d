/*
 * Reports how an operation ended: success, or the cause of the failure.
 */
package com.tallerex.mobile2015.presence.events;

public interface ResultCallback {
    void onCompleted();

    void onError(Throwable error);
}
