/*
 * Receives the four contact-related bus events that ContactEventSubscriber filters and dispatches.
 */
package com.tallerex.mobile2015.contacts.events;

public interface ContactEventListener {
    public void onContactsModified2();

    public void onPresenceSync2();

    public void onLoggedInUserModified2();

    public void onQuitAllCalls2();
}
