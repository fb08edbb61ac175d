/*
 * Maps the internal-master login result. OK is emitted as is and ends the login, and any other
 * status is sent to the login router's dispatchLogin along with the login data.
 */
package com.tallerex.mobile2015.connectivity;

import static com.tallerex.mobile2015.connectivity.LoginManager.log;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class InternalMasterLoginMapper implements Func1<RegistrationStatus, Observable<? extends RegistrationStatus>> {

    final LoginManager service;

    final ServerLoginData loginData;


    InternalMasterLoginMapper(LoginManager service, ServerLoginData loginData) {
        this.service = service;
        this.loginData = loginData;
    }

    @Override
    public Observable<? extends RegistrationStatus> call(RegistrationStatus masterResult) {
        log.debug("Connectivity: doCPEInternalMasterLogin: " + masterResult.name());

        // Master login error OK => result
        if (RegistrationStatus.OK == masterResult) {
            return Observable.just(masterResult);
        }

        // Every non-OK status, UNDEFINED included, is forwarded unchanged as masterResult.
        return service.loginRouter.dispatchLogin(service, loginData, masterResult);
    }
}
