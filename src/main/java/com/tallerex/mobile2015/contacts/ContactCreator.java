/*
 * Saves a link between a contact and a source. setContact records the contact and the source name,
 * then resubscribes. The created observable runs SaveNewContactSubscribe, which reads both fields
 * back through this object when subscribed.
 */
package com.tallerex.mobile2015.contacts;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;

public class ContactCreator extends BaseRequest {
    Contact contact;
    final ContactRepository contactRepository;
    String sourceName;

    public ContactCreator(SchedulerProvider schedulerProvider, ContactRepository contactRepository) {
        super(schedulerProvider);
        this.contactRepository = contactRepository;
    }

    @Override
    protected Observable createObservable() {
        return Observable.create(new SaveNewContactSubscribe(this));
    }

    /**
     * Both fields are assigned before resubscribe because the save step reads them only at
     * subscription time.
     */
    public void setContact(Contact contact, String sourceName) {
        this.contact = contact;
        this.sourceName = sourceName;
        super.resubscribe();
    }
}
