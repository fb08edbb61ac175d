package com.tallerex.mobile2015.model;

import com.tallerex.mobile2015.contacts.model.Contact;

/**
 * Listener for user actions on a Contact
 */
public interface ContactActionListener {
    void onContactEdited(Contact contact);
    /**
     * Answered per contact, so editability can differ from one contact to the next.
     */
    boolean isContactEditable(Contact contact);
}
