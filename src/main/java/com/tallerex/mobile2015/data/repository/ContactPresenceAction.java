/*
 * Rx action that passes each received ContactPresenceListDto, together with the repository it was
 * built with, to ContactDataRepository's static savePresence. This lets a stream of presence lists
 * be saved into that repository.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;

import rx.functions.Action1;

class ContactPresenceAction implements Action1<ContactPresenceListDto> {
    final ContactDataRepository contactsRepository;

    ContactPresenceAction(ContactDataRepository contactsRepository) {
        this.contactsRepository = contactsRepository;
    }

    @Override
    public void call(ContactPresenceListDto contactPresenceListDto) {
        ContactDataRepository.savePresence(contactsRepository, contactPresenceListDto);
    }
}
