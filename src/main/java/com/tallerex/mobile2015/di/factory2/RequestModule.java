/*
 * Builds the contact-list request chain: provideRequestHandler makes a ContactListLoader from a
 * SchedulerProvider and a DataStore provider, and provideResponseMapper wraps such a loader in a
 * new DetailsPresenter. Each call constructs a fresh object.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactListLoader;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.details.DetailsPresenter;

public class RequestModule {
    public ContactListLoader provideRequestHandler(SchedulerProvider client, Provider<DataStore> dispatcher) {
        return new ContactListLoader(client, dispatcher);
    }

    public DetailsPresenter provideResponseMapper(ContactListLoader requestHandler) {
        return new DetailsPresenter(requestHandler);
    }
}
