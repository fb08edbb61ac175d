/*
 * Event-bus handler that declares interest in four event types through getBundle and routes each
 * incoming event to the matching ContactEventListener method in handle. The two methods go
 * together: an event listed in the bundle but missing from the switch falls to the default branch
 * and does nothing.
 */
package com.tallerex.mobile2015.contacts.events;

import com.tallerex.mobile2015.core.eventbus.EventBundle;
import com.tallerex.mobile2015.core.eventbus.EventHandler;
import com.tallerex.mobile2015.data.entity.eventbus.Event;
import com.tallerex.mobile2015.data.entity.eventbus.SwyxEvent;

public class ContactEventSubscriber extends EventHandler {
    private final ContactEventListener listener;

    public ContactEventSubscriber(ContactEventListener listener2) {
        this.listener = listener2;
    }

    @Override
    protected void handle(Event event) {
        switch (event.swyxEvent) {

            case CONTACTS_MODIFIED:
                listener.onContactsModified2();
                break;
            case LOGGED_IN_USER_MODIFIED:
                listener.onLoggedInUserModified2();
                break;
            case QUIT_ALL_CALLS:
                listener.onQuitAllCalls2();
                break;
            // There is no break here, but the default branch that follows only breaks, so nothing
            // else runs.
            case PRESENCE_SYNC:
                listener.onPresenceSync2();
            default:
                break;
        }
    }

    @Override
    protected EventBundle getBundle() {
        // Builds a fresh bundle on each call, listing exactly the events this handler wants.
        EventBundle.Builder builder = new EventBundle.Builder();
        builder.addEvent(SwyxEvent.CONTACTS_MODIFIED);
        builder.addEvent(SwyxEvent.LOGGED_IN_USER_MODIFIED);
        builder.addEvent(SwyxEvent.PRESENCE_SYNC);
        builder.addEvent(SwyxEvent.QUIT_ALL_CALLS);
        return builder.build();
    }
}
