/*
 * Error step of the external slave login, after which no further server is tried. A connection
 * error ends the login with previousState merged with UNDEFINED instead of failing, and any other
 * error is rethrown.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class ExternalSlaveErrorHandler implements Func1<Throwable, Observable<RegistrationStatus>> {

    final LoginManager manager;
    final RegistrationStatus previousState;

    ExternalSlaveErrorHandler(final LoginManager manager, final RegistrationStatus previousState) {
        this.manager = manager;
        this.previousState = previousState;
    }

    @Override
    public Observable<RegistrationStatus> call(Throwable e) {
        LoginManager.log.debug("Connectivity: doCPEExternalSlaveLogin - onError(): " + e.toString());
        // The merge result still passes through ExternalSlaveResultHandler.
        if (manager.isConnectionError(e)) {
            return manager.loginRouter.mergeLoginStates(previousState, RegistrationStatus.UNDEFINED);
        }
        return Observable.error(e);
    }

}
