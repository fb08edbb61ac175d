/*
 * Second stage of the ContactSearch pipeline: turns the filter built by ContactQueryBuilder into
 * the repository's filtered contact stream, whose lists become the search results.
 */
package com.tallerex.mobile2015.contacts;

import java.util.List;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactFilter;

import rx.Observable;
import rx.functions.Func1;

class ContactQueryMapper implements Func1<ContactFilter, Observable<List<Contact>>> {
    final ContactSearch owner;

    ContactQueryMapper(ContactSearch contactSearch) {
        this.owner = contactSearch;
    }

    @Override
    public Observable<List<Contact>> call(ContactFilter contactFilter) {
        return this.owner.contactRepository.getFilteredContacts(contactFilter);
    }
}
