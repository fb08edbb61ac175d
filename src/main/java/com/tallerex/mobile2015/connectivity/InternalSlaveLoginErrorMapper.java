/*
 * Error handler for the internal-slave login step. It keeps the master result captured at
 * construction, so a connection error can still lead to a merged dispatch of the master and slave
 * outcomes.
 */
package com.tallerex.mobile2015.connectivity;

import static com.tallerex.mobile2015.connectivity.LoginManager.log;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class InternalSlaveLoginErrorMapper implements Func1<Throwable, Observable<RegistrationStatus>> {

    final LoginManager service;

    final ServerLoginData loginData;

    final RegistrationStatus masterResult;


    InternalSlaveLoginErrorMapper(LoginManager service, ServerLoginData loginData, RegistrationStatus masterResult) {
        this.service = service;
        this.loginData = loginData;
        this.masterResult = masterResult;
    }

    @Override
    public Observable<RegistrationStatus> call(Throwable e) {
        // Logs at error level, whereas InternalMasterLoginErrorMapper logs its error at debug.
        log.error("Connectivity: doCPEInternalSlaveLogin onError(): " + e.toString());
        if (service.isConnectionError(e)) {
            // UNDEFINED is passed as the slave status because the failing step yielded none.
            // masterResult is the value captured when this mapper was built.
            return service.loginRouter.dispatchMergedLogin(service, loginData, masterResult, RegistrationStatus.UNDEFINED);

        } else {
            // Non-connection errors reach the subscriber unchanged.
            return Observable.error(e);
        }
    }
}
