/*
 * Last login step: logs each registration status, lets the validator raise an error for it, and
 * otherwise passes the same status on unchanged. call casts without checking, so the upstream must
 * emit RegistrationStatus values.
 */
package com.tallerex.mobile2015.rx;

import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.functions.Func1;

class LoginStateEvaluator implements Func1 {

    final LoginRequest request;

    LoginStateEvaluator(LoginRequest request) {
        this.request = request;
    }

    public RegistrationStatus evaluate(RegistrationStatus evalStatus) {
        // A null status fails here on toString, before validation is reached.
        LoginRequest.log.debug("Connectivity: serverLoginDataEvaluator.evaluateResultLoginState " +
                evalStatus.toString());
        request.loginValidator.throwOnLoginError(evalStatus);
        return evalStatus;
    }

    @Override
    public Object call(Object o) {
        return evaluate((RegistrationStatus) o);
    }
}
