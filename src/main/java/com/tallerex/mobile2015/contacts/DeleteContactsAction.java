/*
 * Passes a selected list of ContactSource entries to the repository's updateContacts and reports
 * its Boolean result.
 */
package com.tallerex.mobile2015.contacts;

import java.util.List;

import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;

public class DeleteContactsAction extends BaseRequest {
    private final ContactRepository contactRepository;
    private List<ContactSource> selectedContacts;

    public DeleteContactsAction(ContactRepository contactRepository, SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
        this.contactRepository = contactRepository;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        // The list is read here, not when setContacts is called. It is null until setContacts has
        // run, and after that the last list given is used.
        return this.contactRepository.updateContacts(this.selectedContacts);
    }

    public void setContacts(List<ContactSource> selectedItems) {
        this.selectedContacts = selectedItems;
        super.resubscribe();
    }
}
