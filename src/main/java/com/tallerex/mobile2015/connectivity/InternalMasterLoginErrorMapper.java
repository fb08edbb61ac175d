/*
 * Error handler for the internal-master login step. Connection errors, as judged by
 * isConnectionError, restart routing through dispatchLogin, and every other error is passed on
 * unchanged.
 */
package com.tallerex.mobile2015.connectivity;

import static com.tallerex.mobile2015.connectivity.LoginManager.log;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class InternalMasterLoginErrorMapper implements Func1<Throwable, Observable<RegistrationStatus>> {

    final LoginManager service;

    final ServerLoginData loginData;


    InternalMasterLoginErrorMapper(LoginManager service, ServerLoginData loginData) {
        this.service = service;
        this.loginData = loginData;
    }

    @Override
    public Observable<RegistrationStatus> call(Throwable e) {
        log.debug("Connectivity: doCPEInternalMasterLogin - onError(): " + e.toString());
        if (service.isConnectionError(e)) {
            // Passes RegistrationStatus.UNDEFINED as the master status because the failed step
            // produced no status to pass.
            return service.loginRouter.dispatchLogin(service, loginData, RegistrationStatus.UNDEFINED);

        } else {
            // Re-emits the same Throwable, so non-connection errors still end the stream with
            // onError.
            return Observable.error(e);
        }
    }
}
