/*
 * Action that hands each ContactDraft it receives to CurrentUserRepository.saveLoggedInUser.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.contacts.model.ContactDraft;

import rx.functions.Action1;

class RepositoryEventForwarder implements Action1<ContactDraft> {
    final CurrentUserRepository repository;

    RepositoryEventForwarder(CurrentUserRepository userSessionRepository) {
        this.repository = userSessionRepository;
    }

    @Override
    public void call(ContactDraft contactDraft) {
        this.repository.saveLoggedInUser(contactDraft);
    }
}
