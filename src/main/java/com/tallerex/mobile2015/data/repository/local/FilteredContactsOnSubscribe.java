/*
 * Searches stored contacts by a text filter across the given sources, reading them from the DAO
 * page by page and emitting the converted list once at the end.
 */
package com.tallerex.mobile2015.data.repository.local;

import android.text.TextUtils;

import com.tallerex.mobile2015.core.exception.NoSourceException;
import com.tallerex.mobile2015.data.db.converter.ContactConverters;
import com.tallerex.mobile2015.data.db.relation.ContactWithRelations;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.SortOrder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class FilteredContactsOnSubscribe implements Observable.OnSubscribe<List<Contact>> {

	final LocalContactRepository repository;
	final ContactSource[] sources;
	final String filter;
	final SortOrder sortOrder;

	FilteredContactsOnSubscribe(LocalContactRepository repository, ContactSource[] sources, String filter, SortOrder sortOrder) {
		this.repository = repository;
		this.sources = sources;
		this.filter = filter;
		this.sortOrder = sortOrder;
	}

	@Override
	public void call(Subscriber<? super List<Contact>> subscriber) {
		// With no sources the exception is thrown from call itself rather than passed to onError.
		if (sources.length == 0) {
			throw new NoSourceException();
		}

		// the contacts are queried in chunks of 998 rows

		int numberOfRequestedItems = 998;
		// The number of pages comes from counting STANDARD_SOURCES rows, independent of the
		// sources searched.
		int totalRawContacts = repository.database.countContacts(ContactSource.STANDARD_SOURCES);
		int runned = 0;

		LocalContactRepository.logger.debug("getContactsFiltered: limit " + numberOfRequestedItems + " count: " + totalRawContacts + " offset" +
			runned);

		final List<ContactWithRelations> resultList = new ArrayList<>();

		// The trimmed filter is wrapped in % on both sides: " anna " becomes %anna%, and a null or
		// empty filter becomes %%.
		String aFilter = !TextUtils.isEmpty(filter) ? filter.trim() : "";
		aFilter = "%".concat(aFilter).concat("%");

		// Offsets step by 998 until they reach the count: 2500 rows give queries at 0, 998 and
		// 1996, while a count of 0 runs none and emits the conversion of an empty list.
		while (runned < totalRawContacts) {
			LocalContactRepository.logger.debug("offset: " + runned);
			List<ContactWithRelations> result;
			switch (sortOrder) {

				case FIRSTNAME_LASTNAME:
					result = repository.database.searchContacts(aFilter, sources, numberOfRequestedItems,
								runned);
					break;

				case LASTNAME_FIRSTNAME:
					result = repository.database.searchContactsByName(aFilter, sources, numberOfRequestedItems,
								runned);
					break;

				default:
					result = repository.database.searchContacts(aFilter, sources, numberOfRequestedItems,
					                                            runned);
					break;
			}

			resultList.addAll(result);
			runned += (numberOfRequestedItems);

		}

		subscriber.onNext(ContactConverters.contactsWithRelationsToContacts(resultList));
		subscriber.onCompleted();
	}
}
