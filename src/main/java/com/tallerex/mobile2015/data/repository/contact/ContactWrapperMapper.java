/*
 * Turns the merged Xing contact list into a ContactEntityDatasourceWrapper marked ChangeType.ADD
 * from ContactSource.XING, the form that XingContactRepository.getContacts2 emits.
 */
package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;
import com.tallerex.mobile2015.data.entity.dto.XingContactDto;
import com.tallerex.mobile2015.contacts.model.ChangeType;
import com.tallerex.mobile2015.contacts.model.ContactSource;

import java.util.List;

import rx.functions.Func1;

class ContactWrapperMapper implements Func1<List<XingContactDto>, ContactEntityDatasourceWrapper> {

	final XingContactRepository repository;

	ContactWrapperMapper(XingContactRepository repository) {
		this.repository = repository;
	}

	@Override
	public ContactEntityDatasourceWrapper call(List<XingContactDto> contacts) {
		// The list is passed in as it is, so an empty list, which is what a run that fetched
		// nothing collects, still yields a wrapper.
		return new ContactEntityDatasourceWrapper(contacts, ChangeType.ADD, ContactSource.XING);
	}
}
