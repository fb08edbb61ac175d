/*
 * Checks login data in a fixed order and reports the first failure. Missing credentials give
 * ConnectionLostException, incomplete data gives NotLoggedInException, and a refused retry gives
 * LoginFailedException. The data is emitted unchanged only when all three checks pass.
 */
package com.tallerex.mobile2015.rx;

import com.tallerex.mobile2015.domain.exceptions.connection.ConnectionLostException;
import com.tallerex.mobile2015.domain.exceptions.connection.LoginFailedException;
import com.tallerex.mobile2015.domain.exceptions.connection.NotLoggedInException;
import com.tallerex.mobile2015.login.ServerLoginData;

import rx.Single;
import rx.SingleSubscriber;

class ValidateLoginOnSubscribe implements Single.OnSubscribe<ServerLoginData> {

    final ValidateLoginFunc validateFunc;
    final ServerLoginData loginData;

    ValidateLoginOnSubscribe(ValidateLoginFunc validateFunc, ServerLoginData loginData) {
        this.validateFunc = validateFunc;
        this.loginData = loginData;
    }

    @Override
    public void call(SingleSubscriber<? super ServerLoginData> subscriber) {
        // The order matters: with no credentials the result is ConnectionLostException, even if
        // the data is also incomplete.
        if (validateFunc.request.loginValidator.hasCredentials(loginData)) {
            if (validateFunc.request.loginValidator.isLoginDataComplete(loginData)) {
                // Checked last, so the retry rule is consulted only for complete data that has
                // credentials.
                if (validateFunc.request.loginValidator.isRetryConnectionAllowed()) {
                    LoginRequest.log.debug("Connectivity: subscriber.onSuccess");
                    subscriber.onSuccess(loginData);
                } else {
                    subscriber.onError(new LoginFailedException());
                }
            } else {
                subscriber.onError(new NotLoggedInException());
            }
        } else {
            subscriber.onError(new ConnectionLostException());
        }

    }
}
