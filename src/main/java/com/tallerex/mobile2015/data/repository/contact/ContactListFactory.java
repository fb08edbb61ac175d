/*
 * Supplies the seed for collect in XingContactRepository.hasOnlineContacts: a new empty list on
 * each call, so pages from separate subscriptions never share one list.
 */
package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.data.entity.dto.XingContactDto;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;

class ContactListFactory implements Func0<List<XingContactDto>> {

	final XingContactRepository repository;

	ContactListFactory(XingContactRepository repository) {
		this.repository = repository;
	}

	@Override
	public List<XingContactDto> call() {
		return new ArrayList<XingContactDto>();
	}
}
