/*
 * Receives results from SipServiceController: the service version, registration or login errors,
 * and readiness.
 */
package com.tallerex.mobile2015.service;

import com.tallerex.mobile2015.model2.Version;

public interface ServiceListener {

    void onServiceVersionReceived(Version serviceVersion);

    void onRegisterError(Throwable throwable);

    void onLoginError(Throwable throwable);

    void onReady();
}
