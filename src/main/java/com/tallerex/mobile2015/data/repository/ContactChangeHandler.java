/*
 * Applies a ContactChange to the contact repository's storage. ADD inserts the contacts through
 * the repository's notifying insert, DELETE removes them from the store, and any other change type
 * does nothing.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.PeerRole;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactChange;

import rx.functions.Action1;

class ContactChangeHandler implements Action1<ContactChange> {
    final ContactDataRepository repository;

    ContactChangeHandler(ContactDataRepository contactDataRepository) {
        this.repository = contactDataRepository;
    }

    @Override
    public void call(ContactChange contactChange) {
        switch (contactChange.changeType) {
            case ADD:
                // Goes through the static helper because insertAndNotify is private.
                // PeerRole.SERVER is passed on to setLoggedInUser if one of these contacts is the
                // logged-in user.
                ContactDataRepository.insertContacts(this.repository, contactChange.contacts.toArray(new Contact[contactChange.contacts.size()]), PeerRole.SERVER);
                return;
            case DELETE:
                this.repository.contactStorage.removeContacts2(contactChange.contacts.toArray(new Contact[contactChange.contacts.size()]));
                return;
            default:
                return;
        }
    }
}
