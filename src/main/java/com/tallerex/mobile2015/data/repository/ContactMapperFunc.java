/*
 * Map step that turns AccountSettings into a ContactDraft through the CurrentUserRepository's
 * entity mapper.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.AccountSettings;
import com.tallerex.mobile2015.contacts.model.ContactDraft;

import rx.functions.Func1;

class ContactMapperFunc implements Func1<AccountSettings, ContactDraft> {
    final CurrentUserRepository repository;

    ContactMapperFunc(CurrentUserRepository userSessionRepository) {
        this.repository = userSessionRepository;
    }

    @Override
    public ContactDraft call(AccountSettings accountSettings) {
        // The repository's mapper, user cache and data source are read on each call, so their
        // values at emission time are used.
        return this.repository.entityMapper.map(accountSettings, this.repository.userCache, this.repository.dataSource);
    }
}
