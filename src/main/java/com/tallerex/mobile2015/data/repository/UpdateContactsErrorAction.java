/*
 * Error handler for the contact update stream. It logs the throwable's message and stack as a
 * warning through ContactDataRepository's static LOG and does nothing else.
 */
package com.tallerex.mobile2015.data.repository;

import rx.functions.Action1;

class UpdateContactsErrorAction implements Action1<Throwable> {
    final ContactDataRepository contactsRepository;

    UpdateContactsErrorAction(ContactDataRepository contactsRepository) {
        this.contactsRepository = contactsRepository;
    }

    @Override
    public void call(Throwable throwable) {
        ContactDataRepository.LOG.warn(throwable.getMessage(), throwable);
    }
}
