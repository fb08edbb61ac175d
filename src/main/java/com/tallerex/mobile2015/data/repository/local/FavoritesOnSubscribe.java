/*
 * Loads favourite contacts for the given sources from the DAO at subscription time, in the order
 * the SortOrder selects, converts them to Contact objects and emits them once.
 */
package com.tallerex.mobile2015.data.repository.local;

import com.tallerex.mobile2015.core.exception.ApiException;
import com.tallerex.mobile2015.data.db.converter.ContactConverters;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.SortOrder;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class FavoritesOnSubscribe implements Observable.OnSubscribe<List<Contact>> {

	final LocalContactRepository repository;
	final SortOrder sortOrder;
	final ContactSource[] sources;

	FavoritesOnSubscribe(LocalContactRepository repository, SortOrder sortOrder, ContactSource[] sources) {
		this.repository = repository;
		this.sortOrder = sortOrder;
		this.sources = sources;
	}

	@Override
	public void call(Subscriber<? super List<Contact>> subscriber) {

		List<Contact> contacts;

		LocalContactRepository.logger.debug("getFavorites()");

		// LASTNAME_FIRSTNAME uses getFavoritesByName; FIRSTNAME_LASTNAME and any other order use
		// getFavorites. A null sortOrder makes the switch throw a NullPointerException.
		switch (sortOrder) {

			case FIRSTNAME_LASTNAME:
				contacts = ContactConverters.contactsWithRelationsToContacts(repository.database.getFavorites(sources));
				break;
			case LASTNAME_FIRSTNAME:
				contacts = ContactConverters.contactsWithRelationsToContacts(repository.database.getFavoritesByName(sources));
				break;
			default:
				contacts = ContactConverters.contactsWithRelationsToContacts(repository.database.getFavorites(sources));
				break;
		}

		// An empty list is emitted normally; only a null from the converter ends in onError with
		// ApiException.
		if (contacts != null) {
			subscriber.onNext(contacts);
			subscriber.onCompleted();
		} else {
			subscriber.onError(new ApiException("No favorites found."));
		}
	}
}
