/*
 * Favorite contacts: syncing them, updating the favorite phone number of one contact, and listing
 * favorites in a chosen sort order.
 */
package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.SortOrder;

import java.util.List;

import rx.Observable;

public interface GroupRepository {
    Observable<Boolean> syncFavorites();

    Observable<Void> updateFavorite(Contact contact, PhoneNumber phoneNumber);

    Observable<List<Contact>> getFavoriteContacts(SortOrder sortOrder);
}
