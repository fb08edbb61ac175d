/*
 * Carries a number and a name alongside a single-contact load so that both the success and the
 * failure callback can tell the listener which lookup they belong to.
 */
package com.tallerex.mobile2015.contacts.events;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public class ContactLoadSubscriber extends BaseSubscriber<Contact> {
    private final ContactLoadListener listener;
    private final String number;
    private final String name;

    /**
     * The constructor takes name before number, while the listener methods receive number before
     * name; both are strings, so swapped arguments still compile.
     */
    public ContactLoadSubscriber(ContactLoadListener listener, String name, String number) {
        this.listener = listener;
        this.number = number;
        this.name = name;
    }

    @Override
    public void onNext(Contact contact) {
        super.onNext(contact);

        listener.onContactLoaded(contact, number, name);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        listener.onContactLoadError(e, number, name);
    }
}
