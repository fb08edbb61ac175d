/*
 * Receives a Version result, or its error, from StatusSubscriber.
 */
package com.tallerex.mobile2015.forwarding.events;

import com.tallerex.mobile2015.model2.Version;

public interface StatusCallback {
    void onStatus(Version status);

    void onStatusError(Throwable e);
}
