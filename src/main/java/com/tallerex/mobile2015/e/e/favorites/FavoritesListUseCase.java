/*
 * Updates a favorite through the group repository as a BaseRequest. setParams stores the contact
 * and phone number and then calls resubscribe, and createObservable reads those two fields to
 * build the updateFavorite observable.
 */
package com.tallerex.mobile2015.e.e.favorites;

import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.repository.GroupRepository;

import rx.Observable;

/**
 * Runs the group repository's updateFavorite with the contact and phone number given to setParams.
 */
public class FavoritesListUseCase extends BaseRequest {

    private final GroupRepository service;
    private PhoneNumber phoneNumber;
    private Contact contact;

    public FavoritesListUseCase(final GroupRepository service, SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
        this.service = service;
    }

    @Override
    public Observable createObservable() {
        return this.service.updateFavorite(contact,phoneNumber);
    }

    /**
     * Both fields are assigned before resubscribe, so an observable created from this point on
     * uses the new pair. Until the first call, both fields are null.
     */
    public void setParams(Contact contact, PhoneNumber phoneNumber){
        this.contact = contact;
        this.phoneNumber = phoneNumber;
        super.resubscribe();
    }
}
