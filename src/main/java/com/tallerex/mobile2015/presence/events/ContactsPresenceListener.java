/*
 * Event-bus handler that subscribes to the contacts-modified and presence-sync events through
 * getBundle and forwards each one to the matching callback. Any other event type that reaches
 * handle is ignored.
 */
package com.tallerex.mobile2015.presence.events;

import com.tallerex.mobile2015.core.eventbus.EventBundle;
import com.tallerex.mobile2015.core.eventbus.EventHandler;
import com.tallerex.mobile2015.data.entity.eventbus.Event;
import com.tallerex.mobile2015.data.entity.eventbus.SwyxEvent;

public class ContactsPresenceListener extends EventHandler {

    private final ContactsPresenceCallbacks callbacks;

    public ContactsPresenceListener(ContactsPresenceCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void handle(Event event) {
        // The switch has no default, so any other event value does nothing.
        switch (event.swyxEvent) {
            case CONTACTS_MODIFIED:
                callbacks.onContactsModified();
                break;
            case PRESENCE_SYNC:
                callbacks.onPresenceSync();
                break;
        }
    }

    @Override
    protected EventBundle getBundle() {
        // The bundle must list exactly the events that handle acts on, or the forwarding won't
        // fire.
        EventBundle.Builder builder = new EventBundle.Builder();
        builder.addEvent(SwyxEvent.CONTACTS_MODIFIED);
        builder.addEvent(SwyxEvent.PRESENCE_SYNC);
        return builder.build();
    }
}
