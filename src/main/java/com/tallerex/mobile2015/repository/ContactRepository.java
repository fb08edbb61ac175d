package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactEntry;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.model.presence.SettingsEntry;

import java.util.List;

import rx.Observable;

public interface ContactRepository {
    void save(ContactEntry group);

    Observable<Boolean> observeAccounts();

    /**
     * Saves several address books at once and reports the outcome as a Boolean.
     */
    Observable<Boolean> saveAll(List<ContactSource> addressBooks);

    void clearAccounts();

    Observable<List<Contact>> queryAccounts(ContactFilter filter);

    /**
     * Looks up by source id, while getAccount takes an account id; the two keys are different.
     */
    Contact findAccount(String sourceId);

    Contact getAccount(String accountId);

    ContactEntry getGroup(String groupId);

    Observable<Boolean> observeGroups();

    Observable<List<SettingsEntry>> observeDirectory();
}
