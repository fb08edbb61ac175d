/*
 * Turns a contact list into phone numbers, taking one number from each contact that has exactly
 * one.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

class PhoneNumberExtractor implements Func1<List<Contact>, List<PhoneNumber>> {
    final ContactFavoritesRepository repository;

    PhoneNumberExtractor(ContactFavoritesRepository contactFavoritesRepository) {
        repository = contactFavoritesRepository;
    }

    @Override
    public List<PhoneNumber> call(List<Contact> list) {
        List arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Contact contact = (Contact) it.next();
            // Null contacts and contacts with zero or several numbers are skipped; contacts with
            // 1, 0 and 2 numbers give a one-element list. Output order follows the input.
            if (contact != null && contact.getPhoneNumbers().size() == 1) {
                arrayList.add(contact.getPhoneNumbers().get(0));
            }
        }
        return arrayList;
    }
}
