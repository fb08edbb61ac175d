/*
 * Reports the outcome of loading one contact, echoing back the number and name the load was
 * started for.
 */
package com.tallerex.mobile2015.contacts.events;

import com.tallerex.mobile2015.contacts.model.Contact;

public interface ContactLoadListener {
    public void onContactLoaded(Contact contact, String number, String name);

    public void onContactLoadError(Throwable throwable, String number, String name);
}
