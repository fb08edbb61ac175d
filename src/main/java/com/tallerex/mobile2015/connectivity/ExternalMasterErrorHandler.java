/*
 * Error step of the external master login. On a connection error it moves on to a slave login
 * through dispatchLoginWithOffline. It passes previousState and UNDEFINED to be merged, along with
 * whether the active network is mobile. Any other error is rethrown, and errors are logged at
 * error level, unlike in the slave handlers.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class ExternalMasterErrorHandler implements Func1<Throwable, Observable<RegistrationStatus>> {
    final LoginManager manager;
    final ServerLoginData loginData;
    final RegistrationStatus previousState;

    ExternalMasterErrorHandler(final LoginManager manager, final ServerLoginData loginData, final RegistrationStatus previousState) {
        this.manager = manager;
        this.loginData = loginData;
        this.previousState = previousState;
    }

    @Override
    public Observable<RegistrationStatus> call(Throwable throwable) {
        LoginManager.log.error("Connectivity: onError(): " + throwable.toString());
        // Example: a NetworkException on an AUTOMATIC connector with Wi-Fi active leads to the
        // internal slave login, while on mobile data it leads to the external slave login.
        if (manager.isConnectionError(throwable)) {
            LoginManager manager = this.manager;
            // The mobile-network flag is read when the error arrives, not when the login started.
            return manager.loginRouter.dispatchLoginWithOffline(manager, loginData, previousState, RegistrationStatus.UNDEFINED, manager.networkMonitor.isActiveNetworkMobile());
        } else {
            return Observable.error(throwable);
        }
    }
}
