/*
 * Error step of the Swyxware 100 login. On a connection error it starts the standard advance login
 * with UNDEFINED as the previous state, and any other error goes on to the subscriber. This
 * fallback runs for every server type that reaches the Swyxware 100 attempt.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class AdvanceSwyxwareErrorHandler implements Func1<Throwable, Observable<RegistrationStatus>> {
    final AdvanceLoginManager manager;
    final ServerLoginData loginData;

    AdvanceSwyxwareErrorHandler(final AdvanceLoginManager manager, final ServerLoginData loginData) {
        this.manager = manager;
        this.loginData = loginData;
    }

    @Override
    public Observable<RegistrationStatus> call(Throwable throwable) {
        manager.log.debug("doAdvanceSwyxware100Login:onError() " + throwable.toString());

        return manager.isConnectionError(throwable)
                ? manager.advanceRouter.dispatchAdvanceLogin(manager, loginData, RegistrationStatus.UNDEFINED)
                : Observable.error(throwable);
    }
}
