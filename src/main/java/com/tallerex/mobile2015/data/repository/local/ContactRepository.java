/*
 * Contract for the on-device contact store, implemented by LocalContactRepository. Query methods
 * that return Observables do their work on subscription, while writes and single lookups run on
 * the caller's thread.
 */
package com.tallerex.mobile2015.data.repository.local;

import com.tallerex.mobile2015.model2.ContactListType;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactEntry;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.SortOrder;

import java.util.List;

import rx.Observable;

public interface ContactRepository {

	Contact getContactByPhone(String phone);

	Observable<Boolean> getPresence();

	/**
	 * LocalContactRepository passes these sources to the search as the ones to include, and throws
	 * NoSourceException when none are given.
	 */
	Observable<List<Contact>> getFilteredContacts(SortOrder sortOrder, String filter, ContactListType listType, ContactSource
		... excludedSources);

	Observable<List<Contact>> getFavoriteContacts(SortOrder sortOrder, ContactSource[] aDefault);

	void saveContactRingtone(ContactEntry contactEntry);

	void removeContacts2(Contact... contacts);

	void updateFavorites2(PhoneNumber... values);

	Contact getContactByInternalId(String internalContactId);

	/**
	 * In LocalContactRepository this deletes every stored contact row.
	 */
	void getContacts2();

	void insertOrUpdateContacts2(Contact... contacts);

	ContactEntry getRingtone(String number);

	Observable<Boolean> setAllPresenceOffline();

	boolean hasOnlineContacts();

	boolean hasSwyxContacts();
}
