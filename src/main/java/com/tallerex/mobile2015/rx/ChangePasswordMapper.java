/*
 * Turns the trigger value from ChangePasswordRequest into a synchronous password change on the
 * given data store and returns its LoginResult. The credentials are captured at construction, so
 * each createObservable call gets a mapper bound to that call's parameters.
 */
package com.tallerex.mobile2015.rx;

import com.tallerex.mobile2015.model2.LoginResult;
import com.tallerex.mobile2015.repository.DataStore;

import rx.functions.Func1;

class ChangePasswordMapper implements Func1<Void, LoginResult> {

    final ChangePasswordRequest request;
    final DataStore store;
    final String username;
    final String oldPassword;
    final String newPassword;

    ChangePasswordMapper(ChangePasswordRequest request, DataStore store,
                                String username, String oldPassword, String newPassword) {
        this.request = request;
        this.store = store;
        this.username = username;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public LoginResult call(Void aVoid) {
        return store.changePassword(username, oldPassword, newPassword);
    }
}
