/*
 * Receives a success or failure outcome, as CompletionSubscriber reports stream completion or
 * error.
 */
package com.tallerex.mobile2015.forwarding.events;

public interface CompletionListener {
    void onSuccess();

    void onFailure();
}
