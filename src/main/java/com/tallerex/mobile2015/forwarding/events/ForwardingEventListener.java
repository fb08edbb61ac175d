/*
 * Callbacks for the three changes that EventReceiver forwards from the event bus.
 */
package com.tallerex.mobile2015.forwarding.events;

public interface ForwardingEventListener {
    void onForwardPreferencesModified();
    void onLoggedInUserModified();
    void onConnectionModified();
}
