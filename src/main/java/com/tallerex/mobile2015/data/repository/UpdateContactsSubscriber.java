/*
 * Success handler for the contact update stream. It logs each Boolean result at debug level and
 * does nothing else with the repository it holds.
 */
package com.tallerex.mobile2015.data.repository;

import rx.functions.Action1;

class UpdateContactsSubscriber implements Action1<Boolean> {
    final ContactDataRepository contactsRepository;

    UpdateContactsSubscriber(ContactDataRepository contactsRepository) {
        this.contactsRepository = contactsRepository;
    }

    @Override
    public void call(Boolean check) {
        ContactDataRepository.LOG.debug("updateContacts subscriber " + check);
    }
}
