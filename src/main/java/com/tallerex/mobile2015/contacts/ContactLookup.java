/*
 * Finds the contact that matches a phone query. setQuery converts the query with toPercentPrefix,
 * stores it and resubscribes. ContactReader then emits one repository lookup, and
 * LocalContactFilter replaces a local contact with null when settings disable local contacts.
 */
package com.tallerex.mobile2015.contacts;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.PhoneNumberUtils2;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;

public class ContactLookup extends BaseRequest {
    final AccountSettings contactCache;
    final ContactRepository contactRepository;
    String searchQuery;

    public ContactLookup(SchedulerProvider schedulerProvider, ContactRepository contactRepository, AccountSettings contactCache) {
        super(schedulerProvider);
        this.contactRepository = contactRepository;
        this.contactCache = contactCache;
    }

    @Override
    protected Observable<Contact> createObservable() {
        return Observable.create(new ContactReader(this)).map(new LocalContactFilter(this));
    }

    public void setQuery(String query) {
        // The stored query is the converted form, and that is what getContactByPhone receives.
        this.searchQuery = PhoneNumberUtils2.toPercentPrefix(query);
        super.resubscribe();
    }
}
