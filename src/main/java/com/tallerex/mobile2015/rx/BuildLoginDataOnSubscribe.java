/*
 * First step of the login chain in LoginRequest: each subscription builds fresh server login data
 * from the request's builder and emits it as the Single's value.
 */
package com.tallerex.mobile2015.rx;

import com.tallerex.mobile2015.login.ServerLoginData;

import rx.Single;
import rx.SingleSubscriber;

class BuildLoginDataOnSubscribe implements Single.OnSubscribe<ServerLoginData> {

    final LoginRequest request;

    BuildLoginDataOnSubscribe(LoginRequest request) {
        this.request = request;
    }

    @Override
    public void call(SingleSubscriber<? super ServerLoginData> subscriber) {
        subscriber.onSuccess(request.loginDataBuilder.buildServerLoginData());
    }

}
