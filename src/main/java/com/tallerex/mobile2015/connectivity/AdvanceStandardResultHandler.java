/*
 * Result step of the standard advance login. It emits an OK state as it is. Any other state goes
 * through advanceRouter.mergeLoginStates together with previousState, and the combined state is
 * emitted instead.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class AdvanceStandardResultHandler implements Func1<RegistrationStatus, Observable<? extends RegistrationStatus>> {
    final AdvanceLoginManager manager;
    final RegistrationStatus previousState;

    AdvanceStandardResultHandler(final AdvanceLoginManager manager, final RegistrationStatus previousState) {
        this.manager = manager;
        this.previousState = previousState;
    }

    @Override
    public Observable<? extends RegistrationStatus> call(RegistrationStatus loginState) {
        manager.log.debug("doAdvanceStandardLogin: " + loginState);
        // OK skips the merge, so previousState can never replace a successful login.
        return RegistrationStatus.OK == loginState
                ? Observable.just(loginState)
                : manager.advanceRouter.mergeLoginStates(previousState, loginState);
    }
}
