/*
 * Callback that receives a contact together with the details mode to act on.
 */
package com.tallerex.mobile2015.contacts.details;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.model.ContactDetailsMode;

public interface ContactActionListener {
    void handleAction(Contact contact, ContactDetailsMode mode);
}
