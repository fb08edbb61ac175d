package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactEntry;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.model.presence.SettingsEntry;

import java.util.List;

import rx.Observable;

public interface ContactRepository {
    void save(ContactEntry contactEntry);

    Observable<Boolean> setAllPresenceUndefined();

    /**
     * Fetches the contacts of the listed sources in the background and emits true at once.
     */
    Observable<Boolean> updateContacts(List<ContactSource> sources);

    void deleteAllContacts();

    Observable<List<Contact>> getFilteredContacts(ContactFilter filter);

    /**
     * Looks up by phone number, while getContact takes an internal contact id; the two keys are different.
     */
    Contact getContactByPhone(String phoneNumber);

    Contact getContact(String internalContactId);

    ContactEntry getRingtone(String phoneNumber);

    Observable<Boolean> setAllPresenceOffline();

    Observable<List<SettingsEntry>> updatePresenceStatus();
}
