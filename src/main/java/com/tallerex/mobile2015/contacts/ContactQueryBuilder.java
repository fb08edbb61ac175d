/*
 * Builds the dialpad search filter for ContactSearch at subscription time. It combines the owner's
 * current query with the sort order from settings and a fixed list type and set of sources.
 */
package com.tallerex.mobile2015.contacts;

import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.model2.ContactListType;

import rx.Single;
import rx.SingleSubscriber;

class ContactQueryBuilder implements Single.OnSubscribe<ContactFilter> {
    final ContactSearch owner;

    ContactQueryBuilder(ContactSearch contactSearch) {
        this.owner = contactSearch;
    }

    @Override
    public void call(SingleSubscriber<? super ContactFilter> singleSubscriber) {
        ContactFilter contactFilter = new ContactFilter();
        contactFilter.filterText = this.owner.searchQuery;
        contactFilter.sortOrder = this.owner.contactCache.getSortOrder();
        contactFilter.options = ContactListType.TYPE_FOR_DIALPAD;
        contactFilter.sources = ContactSource.STANDARD_SOURCES;
        // Emits exactly one filter. The values are read when the Single is subscribed, so a later
        // searchContacts call produces a new filter.
        singleSubscriber.onSuccess(contactFilter);
    }
}
