/*
 * Receives the outcome of a login: either the successful registration status or a Throwable
 * describing why it failed.
 */
package com.tallerex.mobile2015.service.subscriber;

import com.tallerex.mobile2015.model2.RegistrationStatus;

public interface LoginStateCallback {
    void onStateChanged(RegistrationStatus state);

    void onFailure(Throwable e);
}
