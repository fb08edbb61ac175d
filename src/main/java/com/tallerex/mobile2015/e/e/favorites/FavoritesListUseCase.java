package com.tallerex.mobile2015.e.e.favorites;

import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.repository.GroupRepository;

import rx.Observable;

/**
 * Runs the group repository's updateGroup with the filter and sort given to setParams.
 */
public class FavoritesListUseCase extends BaseRequest {

    private final GroupRepository service;
    private PhoneNumber sort;
    private Contact filter;

    public FavoritesListUseCase(final GroupRepository service, SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
        this.service = service;
    }

    @Override
    public Observable createObservable() {
        // Both fields are null until setParams has run.
        return this.service.updateGroup(filter,sort);
    }

    /**
     * The fields are assigned before resubscribe because createObservable reads them.
     */
    public void setParams(Contact filter, PhoneNumber phoneNumber){
        this.filter = filter;
        this.sort = phoneNumber;
        super.resubscribe();
    }
}
