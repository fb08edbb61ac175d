package com.tallerex.mobile2015.contacts;

import com.tallerex.mobile2015.contacts.model.Contact;

import rx.Observable;
import rx.Subscriber;

class ContactReader implements Observable.OnSubscribe<Contact> {
    final ContactLookup owner;

    ContactReader(ContactLookup contactLookup) {
        this.owner = contactLookup;
    }

    @Override
    public void call(Subscriber<? super Contact> subscriber) {
        // Emits exactly one value, whatever getContactByPhone returns, then completes; later stages must
        // accept null.
        subscriber.onNext(this.owner.contactRepository.getContactByPhone(this.owner.searchQuery));
        subscriber.onCompleted();
    }
}
