/*
 * Builds the password change pipeline from a parameter map for BaseRequest.subscribeWith. The
 * store is fetched on every call, so a missing connection is detected when the chain is built.
 */
package com.tallerex.mobile2015.rx;

import java.util.HashMap;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.helper.RxUtils;
import com.tallerex.mobile2015.model2.LoginResult;
import com.tallerex.mobile2015.repository.DataStore;

import rx.Observable;

public class ChangePasswordRequest extends BaseRequest {

    private static final Log2 log = Log2.forClass(ChangePasswordRequest.class);
    private Provider<DataStore> storeProvider;

    public ChangePasswordRequest(SchedulerProvider schedulers, Provider<DataStore> storeProvider) {
        super(schedulers);
        this.storeProvider = storeProvider;
    }

    @Override
    public Observable createObservable(HashMap<String, Object> params) {
        DataStore store = storeProvider.get();
        // With no store, UNDEFINED is emitted as an ordinary value rather than an error, so
        // subscribers get onNext and then completion.
        if (store == null) {
            log.error("Not connected to server, so unable to change password.");
            return Observable.just(LoginResult.UNDEFINED);
        }
        // Keys are matched by exact name; a missing key yields null, which is passed to the store
        // unchanged.
        String username = (String) params.get("UserName");
        String oldPassword = (String) params.get("OldPassword");
        String newPassword = (String) params.get("NewPassword");
        // The store call is deferred into map and runs only when the source emits, on the
        // subscribe scheduler, not while the chain is built.
        return RxUtils.emptyVoid()
                .map(new ChangePasswordMapper(this, store, username, oldPassword, newPassword));
    }
}
