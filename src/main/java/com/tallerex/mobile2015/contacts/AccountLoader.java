/*
 * Exposes the logged-in user as a refreshable request: createObservable returns the
 * PresenceManager's fetchLoggedInUser stream, and refresh goes through the base class's
 * resubscribe.
 */
package com.tallerex.mobile2015.contacts;

import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;

public class AccountLoader extends BaseRequest {
    private final PresenceManager accountSource;

    public AccountLoader(SchedulerProvider schedulerProvider, PresenceManager data) {
        super(schedulerProvider);
        this.accountSource = data;
    }

    @Override
    protected Observable<ContactDraft> createObservable() {
        // fetchLoggedInUser is called each time createObservable runs, not once in the
        // constructor.
        return this.accountSource.fetchLoggedInUser();
    }

    public void refresh() {
        super.resubscribe();
    }
}
