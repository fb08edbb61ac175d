/*
 * Runs a text search over contacts. searchContacts stores the text and resubscribes.
 * ContactQueryBuilder then wraps the text in a dialpad filter, and ContactQueryMapper passes that
 * filter to getFilteredContacts. Both helpers read searchQuery, contactCache and contactRepository
 * through this object.
 */
package com.tallerex.mobile2015.contacts;

import java.util.List;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;
import rx.Single;

public class ContactSearch extends BaseRequest {
    final AccountSettings contactCache;
    final ContactRepository contactRepository;
    String searchQuery;

    public ContactSearch(SchedulerProvider schedulerProvider, ContactRepository contactRepository, AccountSettings contactCache) {
        super(schedulerProvider);
        this.contactRepository = contactRepository;
        this.contactCache = contactCache;
    }

    @Override
    protected Observable<List<Contact>> createObservable() {
        // flatMapObservable turns the one-shot filter into the repository's list stream, so every
        // list the repository emits reaches subscribers.
        return Single.create(new ContactQueryBuilder(this)).flatMapObservable(new ContactQueryMapper(this));
    }

    public void searchContacts(String filterText) {
        this.searchQuery = filterText;
        super.resubscribe();
    }
}
