/*
 * Maps each ContactChange to a Boolean: true when it is non-null, false for null. updateContacts
 * applies it with map, so its subscriber receives these Booleans.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.contacts.model.ContactChange;

import rx.functions.Func1;

class NotNullFilter implements Func1<ContactChange, Boolean> {
    final ContactDataRepository repository;

    NotNullFilter(ContactDataRepository contactDataRepository) {
        this.repository = contactDataRepository;
    }

    @Override
    public Boolean call(ContactChange contactChange) {
        return contactChange != null;
    }
}
