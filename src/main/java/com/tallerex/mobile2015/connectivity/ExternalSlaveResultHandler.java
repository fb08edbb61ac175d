/*
 * Result step of the external slave login. OK is emitted as it is, and any other state is resolved
 * with previousState. Because onErrorResumeNext runs first, a state produced by
 * ExternalSlaveErrorHandler also passes through here and is merged a second time.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class ExternalSlaveResultHandler implements Func1<RegistrationStatus, Observable<RegistrationStatus>> {
    final LoginManager manager;
    final RegistrationStatus previousState;

    ExternalSlaveResultHandler(final LoginManager manager, final RegistrationStatus previousState) {
        this.manager = manager;
        this.previousState = previousState;
    }

    @Override
    public Observable<RegistrationStatus> call(final RegistrationStatus loginState) {
        LoginManager.log.debug("Connectivity: doCPEExternalSlaveLogin: " + loginState);
        if (RegistrationStatus.OK == loginState) {
            return Observable.just(loginState);
        }
        return manager.loginRouter.mergeLoginStates(previousState, loginState);
    }
}
