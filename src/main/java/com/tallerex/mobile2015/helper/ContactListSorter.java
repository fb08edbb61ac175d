/*
 * Sorts a contact list in place with ContactNameComparator. Before sorting, it swaps first and
 * last name on every contact whose source is neither of the two excluded below. The same list
 * object is changed and returned, so callers see both the swapped names and the new order. A
 * second call swaps those names back before sorting again. An empty list comes back unchanged.
 */
package com.tallerex.mobile2015.helper;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactListSorter {

    private Comparator<Contact> comparator = new ContactNameComparator();

    public List<Contact> sortContacts(List<Contact> contacts) {
        for(Contact aRemoteContactDescription : contacts){
            // Swap first and last name for contacts that don't come from the Swyx directories
            if(aRemoteContactDescription.getSource() != ContactSource.SWYX && aRemoteContactDescription.getSource() != ContactSource.SWYX_GLOBAL){
                String lastName = aRemoteContactDescription.getLastname();
                aRemoteContactDescription.setLastname(aRemoteContactDescription.getFirstname());
                aRemoteContactDescription.setFirstname(lastName);
            }
        }
        // Collections.sort is stable, so contacts the comparator ranks equal keep their input
        // order; an unmodifiable list makes it throw UnsupportedOperationException.
        Collections.sort(contacts, comparator);
        return contacts;
    }

}
