/*
 * View contract that ConnectivityPresenterImpl drives: login, error, offline and presence screens,
 * plus the context and connectivity queries it reads.
 */
package com.tallerex.mobile2015.service;

import android.content.Context;

public interface ServiceStatusView {
    void showLoggingIn();;

    void showErrorMessage(String errorMSessage);

    void showRetryLater();

    void hideProgress();

    void showUnavailable();

    void showNotConsented();

    Context getContext();

    boolean hasConnectivity();

    void showOffline();

    void showLoggedIn();

    void showRetryExhausted();

    void showPresence();
}
