/*
 * Signals whether a profile request produced a contact or failed with an error.
 */
package com.tallerex.mobile2015.service.subscriber;

public interface ProfileCallback {
    void onSuccess();

    void onFailure(Throwable e);
}
