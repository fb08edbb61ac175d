/*
 * Login step that wraps the validation of each login data in a Single created per item. The checks
 * therefore run at subscription and either pass the same data on or end the chain with an error.
 */
package com.tallerex.mobile2015.rx;

import com.tallerex.mobile2015.login.ServerLoginData;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

class ValidateLoginFunc implements Func1<ServerLoginData, Observable<ServerLoginData>> {

    final LoginRequest request;

    ValidateLoginFunc(LoginRequest request) {
        this.request = request;
    }

    @Override
    public Observable<ServerLoginData> call(ServerLoginData serverLoginData) {
        return Single
                .create(new ValidateLoginOnSubscribe(this, serverLoginData))
                .toObservable();
    }
}
