/*
 * Accumulator for that collect: each page of Xing contacts emitted by XingContactsOnSubscribe is
 * appended to the seed list in arrival order, so subscribers receive one combined list.
 */
package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.data.entity.dto.XingContactDto;

import java.util.List;

import rx.functions.Action2;

class ContactListMerger implements Action2<List<XingContactDto>, List<XingContactDto>> {

	final XingContactRepository repository;

	ContactListMerger(XingContactRepository repository) {
		this.repository = repository;
	}

	@Override
	public void call(List<XingContactDto> target, List<XingContactDto> contacts) {
		target.addAll(contacts);
	}
}
