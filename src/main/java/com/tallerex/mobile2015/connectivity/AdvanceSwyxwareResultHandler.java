/*
 * Result step of the Swyxware 100 login. A non-OK state falls through to the standard login only
 * when the server type is AUTOMATICALLY, and that state becomes the previous one. Under UNKNOWN
 * and SWYXWARE100 the Swyxware 100 result is emitted unchanged.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.ServerType;

import rx.Observable;
import rx.functions.Func1;

class AdvanceSwyxwareResultHandler implements Func1<RegistrationStatus, Observable<? extends RegistrationStatus>> {
    final AdvanceLoginManager manager;
    final ServerLoginData loginData;

    AdvanceSwyxwareResultHandler(final AdvanceLoginManager manager, final ServerLoginData loginData) {
        this.manager = manager;
        this.loginData = loginData;
    }

    @Override
    public Observable<? extends RegistrationStatus> call(RegistrationStatus loginState) {
        manager.log.debug("doAdvanceSwyxware100Login: " + loginState);

        // Example: BAD_PASSWORD under AUTOMATICALLY triggers the cloud attempt, while the same
        // state under SWYXWARE100 is emitted as it is.
        return RegistrationStatus.OK != loginState && ServerType.AUTOMATICALLY == loginData.serverType
                ? manager.advanceRouter.dispatchAdvanceLogin(manager, loginData, loginState)
                : Observable.just(loginState);
    }
}
