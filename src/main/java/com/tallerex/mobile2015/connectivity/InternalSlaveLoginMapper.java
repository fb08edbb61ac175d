/*
 * Maps the internal-slave login result. OK is emitted and ends the login, and any other status is
 * paired with the master result captured at construction and dispatched through the login router.
 */
package com.tallerex.mobile2015.connectivity;

import static com.tallerex.mobile2015.connectivity.LoginManager.log;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class InternalSlaveLoginMapper implements Func1<RegistrationStatus, Observable<? extends RegistrationStatus>> {

    final LoginManager service;

    final ServerLoginData loginData;

    final RegistrationStatus masterResult;


    InternalSlaveLoginMapper(LoginManager service, ServerLoginData loginData, RegistrationStatus masterResult) {
        this.service = service;
        this.loginData = loginData;
        this.masterResult = masterResult;
    }

    @Override
    public Observable<? extends RegistrationStatus> call(RegistrationStatus slaveResult) {
        log.debug("Connectivity: doCPEInternalSlaveLogin: " + slaveResult);

        // Slave login error OK => result
        if (RegistrationStatus.OK == slaveResult) {
            // When the slave succeeds, the master result is dropped whatever it was.
            return Observable.just(slaveResult);
        }

        // Both statuses go to the router in master-then-slave order, the same order
        // InternalSlaveLoginErrorMapper uses with UNDEFINED as the slave status.
        return service.loginRouter.dispatchMergedLogin(service, loginData, masterResult, slaveResult);
    }
}
