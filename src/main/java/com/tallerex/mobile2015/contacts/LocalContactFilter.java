package com.tallerex.mobile2015.contacts;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;

import rx.functions.Func1;

class LocalContactFilter implements Func1<Contact, Contact> {
    final ContactLookup owner;

    LocalContactFilter(ContactLookup contactLookup) {
        this.owner = contactLookup;
    }

    // Drops a local contact while the setting does not allow it
    @Override
    public Contact call(Contact contact) {
        Contact contact2 = null;
        // Null stays null; non-local contacts always pass, local ones only while isLocalContactsEnabled
        // returns true.
        if (contact != null && (!ContactSource.LOCAL.equals(contact.getSource()) || this.owner.contactCache.isLocalContactsEnabled())) {
            contact2 = contact;
        }
        // Returns null instead of dropping the item.
        return contact2;
    }
}
