/*
 * Saves a new ContactEntry that links the creator's contact, by internal id, to its source name,
 * then completes.
 */
package com.tallerex.mobile2015.contacts;

import com.tallerex.mobile2015.contacts.model.ContactEntry;

import rx.Observable;
import rx.Subscriber;

class SaveNewContactSubscribe implements Observable.OnSubscribe<Void> {
    final ContactCreator owner;

    SaveNewContactSubscribe(ContactCreator contactCreator) {
        this.owner = contactCreator;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        ContactEntry contactEntry = new ContactEntry();
        // Only the internal id is copied from the contact. contact must have been set through
        // setContact, or this dereference fails.
        contactEntry.setInternalContactId(this.owner.contact.getInternalContactId());
        contactEntry.setSourceName(this.owner.sourceName);
        this.owner.contactRepository.save(contactEntry);
        subscriber.onCompleted();
    }
}
