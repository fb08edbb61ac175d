/*
 * Helpers that the advance login handlers call back into. One restarts the standard login with a
 * given previous state. The other wraps the state that stateMerger.resolve derives from two states
 * in a one-item Observable.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.presentation.mapping.converters.PasswordStateResolver;

import rx.Observable;

/**
 * Contains methods for connection/MasterSlave/Connector type/offline decisions
 */

public class AdvanceLoginRouter {
    PasswordStateResolver stateMerger = new PasswordStateResolver();


    /**
     * Goes to the standard login whatever server type loginData holds.
     */
    public Observable<RegistrationStatus> dispatchAdvanceLogin(
            AdvanceLoginManager manager,
            ServerLoginData loginData,
            RegistrationStatus previousLoginState) {
        return manager.doAdvanceStandardLogin2(loginData, previousLoginState);
    }

    public Observable<RegistrationStatus> mergeLoginStates(RegistrationStatus firstState, RegistrationStatus secondState) {
        return Observable.just(stateMerger.resolve(firstState, secondState));
    }
}
