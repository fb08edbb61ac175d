/*
 * Login step that replaces each validated login data with the dispatcher's Observable of
 * registration statuses. LoginRequest flattens it with flatMap, so every status emitted flows on
 * to evaluation.
 */
package com.tallerex.mobile2015.rx;

import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.login.ServerLoginData;

import rx.Observable;
import rx.functions.Func1;

class LoginToServerFunc implements Func1<ServerLoginData, Observable<RegistrationStatus>> {

    final LoginRequest request;

    LoginToServerFunc(LoginRequest request) {
        this.request = request;
    }

    @Override
    public Observable<RegistrationStatus> call(ServerLoginData serverLoginData) {
        LoginRequest.log.debug("Connectivity: swyxLoginService.loginToSwyxServer");
        return request.loginDispatcher.loginToServer(serverLoginData);
    }
}
