/*
 * Second stage of ContactsViewModelAction: logs the filter and hands it to getFilteredContacts,
 * whose emitted lists go on to ViewModelUpdater.
 */
package com.tallerex.mobile2015.contacts;

import java.util.List;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactFilter;

import rx.Observable;
import rx.functions.Func1;

class QueryContactsFunc implements Func1<ContactFilter, Observable<List<Contact>>> {
    final ContactsViewModelAction owner;

    QueryContactsFunc(ContactsViewModelAction contactsViewModelAction) {
        this.owner = contactsViewModelAction;
    }

    @Override
    public Observable<List<Contact>> call(ContactFilter contactFilter) {
        // toString is called on the filter, so a null filter from the converter fails here with a
        // NullPointerException.
        ContactsViewModelAction.logger.debug("queryContacts(): " + contactFilter.toString());
        return this.owner.contactRepository.getFilteredContacts(contactFilter);
    }
}
