/*
 * Maps the slave result of an external-master login. OK passes straight through, and any other
 * status goes to the login router with the master result captured at construction and the current
 * network type. The logger used here is LoginManager's static log.
 */
package com.tallerex.mobile2015.connectivity;

import static com.tallerex.mobile2015.connectivity.LoginManager.log;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class ExternalMasterLoginMapper implements Func1<RegistrationStatus, Observable<RegistrationStatus>> {

    final LoginManager service;

    final ServerLoginData loginData;

    final RegistrationStatus masterResult;


    ExternalMasterLoginMapper(LoginManager service, ServerLoginData loginData, RegistrationStatus masterResult) {
        this.service = service;
        this.loginData = loginData;
        this.masterResult = masterResult;
    }

    @Override
    public Observable<RegistrationStatus> call(RegistrationStatus slaveResult) {
        log.debug("Connectivity: doCPEExternalMasterLogin: " + slaveResult);

        // slave error OK => result
        if (RegistrationStatus.OK == slaveResult) {
            // An OK slave result ends the chain with OK, and masterResult is ignored in that case.
            return Observable.just(slaveResult);
        }

        // isActiveNetworkMobile() is read when this result arrives, not when the mapper was built.
        return service.loginRouter.dispatchLoginWithOffline(service, loginData, masterResult, slaveResult, service.networkMonitor.isActiveNetworkMobile());
    }

}
