/*
 * Receives the two contact and presence events that ContactsPresenceListener forwards.
 */
package com.tallerex.mobile2015.presence.events;

public interface ContactsPresenceCallbacks {
    void onContactsModified();

    void onPresenceSync();
}
