/*
 * Its observable is the data store's service version stream, or an immediate NotLoggedInException
 * error when no store is available. retry re-runs it through resubscribe.
 */
package com.tallerex.mobile2015.rx;

import com.tallerex.mobile2015.domain.exceptions.connection.NotLoggedInException;
import com.tallerex.mobile2015.repository.DataStore;

import rx.Observable;

public class LogoutRequest extends BaseRequest {

    private final Provider<DataStore> storeProvider;

    public LogoutRequest(SchedulerProvider schedulers, Provider<DataStore> storeProvider) {
        super(schedulers);
        this.storeProvider = storeProvider;
    }

    @Override
    protected Observable createObservable() {
        // The choice is made each time a run is built, so a retry after connecting picks up the
        // new store.
        if(storeProvider.get() != null) {
            return storeProvider.get().getServiceVersion();
        } else {
            return Observable.error(new NotLoggedInException());
        }
    }

    public void retry() {
        super.resubscribe();
    }
}
