/*
 * Filter predicate that lets a ContactChange through only when its contacts list is non-null and
 * has at least one entry. A change with a null or empty list is dropped.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.contacts.model.ContactChange;

import rx.functions.Func1;

class NonEmptyContactsFilter implements Func1<ContactChange, Boolean> {
    final ContactDataRepository repository;

    NonEmptyContactsFilter(ContactDataRepository contactDataRepository) {
        this.repository = contactDataRepository;
    }

    @Override
    public Boolean call(ContactChange contactChange) {
        return Boolean.valueOf(contactChange.contacts != null && !contactChange.contacts.isEmpty());
    }
}
