/*
 * Loads the group list from whichever DataStore the provider currently supplies, and runs again
 * through refresh.
 */
package com.tallerex.mobile2015.contacts;

import java.util.List;

import com.tallerex.mobile2015.domain.exceptions.connection.NotLoggedInException;
import com.tallerex.mobile2015.model2.ValueLabel;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;

public class ContactListLoader extends BaseRequest {
    private final Provider<DataStore> contactListSource;

    public ContactListLoader(SchedulerProvider schedulerProvider, Provider<DataStore> data) {
        super(schedulerProvider);
        this.contactListSource = data;
    }

    @Override
    protected Observable<List<ValueLabel>> createObservable() {
        // A null store makes the request fail with NotLoggedInException through the stream instead
        // of throwing. Otherwise the store's getGroups stream is returned as it is.
        return this.contactListSource.get() != null ? this.contactListSource.get().getGroups() : Observable.error(new NotLoggedInException());
    }

    public void refresh() {
        super.resubscribe();
    }
}
