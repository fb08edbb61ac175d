/*
 * Pass-through map step. For non-null AccountSettings it hands the options and presence state to
 * CurrentUserRepository.storeLocation, then emits the same settings object.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.AccountSettings;

import rx.functions.Func1;

class ContactSaveFunc implements Func1<AccountSettings, AccountSettings> {
    final CurrentUserRepository repository;

    ContactSaveFunc(CurrentUserRepository userSessionRepository) {
        this.repository = userSessionRepository;
    }

    public AccountSettings updateUser(AccountSettings accountSettings) {
        // A null emission is passed on as null without touching the repository.
        if (accountSettings != null) {
            this.repository.storeLocation(accountSettings.getOptions(), accountSettings.getPresenceState());
        }
        return accountSettings;
    }

    @Override
    public AccountSettings call(AccountSettings accountSettings) {
        return updateUser(accountSettings);
    }
}
