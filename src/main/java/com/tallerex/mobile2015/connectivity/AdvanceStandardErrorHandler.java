/*
 * Error step of the standard advance login. A connection error becomes a one-item Observable
 * holding previousState resolved with itself, and any other error passes on unchanged. The
 * recovered state then still flows through AdvanceStandardResultHandler, which merges it with
 * previousState again.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class AdvanceStandardErrorHandler implements Func1<Throwable, Observable<RegistrationStatus>> {
    final AdvanceLoginManager manager;
    final RegistrationStatus previousState;

    AdvanceStandardErrorHandler(final AdvanceLoginManager manager, final RegistrationStatus previousState) {
        this.manager = manager;
        this.previousState = previousState;
    }

    @Override
    public Observable<RegistrationStatus> call(Throwable throwable) {
        manager.log.debug("doAdvanceStandardLogin:onError() " + throwable.toString());
        if (manager.isConnectionError(throwable)) {
            return manager.advanceRouter.mergeLoginStates(previousState, previousState);
        } else {
            return Observable.error(throwable);
        }
    }
}
