/*
 * Routes event bus events to a ForwardingEventListener. getBundle declares the three SwyxEvent
 * types this handler asks for, and handle maps each of them to the matching listener method. Any
 * other event type falls through the switch with nothing but the debug log.
 */
package com.tallerex.mobile2015.forwarding.events;

import com.tallerex.mobile2015.core.eventbus.EventBundle;
import com.tallerex.mobile2015.core.eventbus.EventHandler;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.eventbus.Event;
import com.tallerex.mobile2015.data.entity.eventbus.SwyxEvent;

public class EventReceiver extends EventHandler {
    private Log2 log = Log2.forClass(EventReceiver.class);
    private final ForwardingEventListener listener;


    public EventReceiver(ForwardingEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void handle(Event event) {
        log.debug("onEventReceived: " + event.swyxEvent);
        // event.swyxEvent must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (event.swyxEvent) {
            case LOGGED_IN_USER_MODIFIED:
                listener.onLoggedInUserModified();
                break;
            case CONNECTION_MODIFIED:
                listener.onConnectionModified();
                break;
            case FORWARD_PREFERENCES_MODIFIED:
                listener.onForwardPreferencesModified();
                break;
        }
    }

    @Override
    protected EventBundle getBundle() {
        // The handler registers for exactly the three cases that handle dispatches, so each
        // registered event reaches a listener method.
        EventBundle.Builder builder = new EventBundle.Builder();
        builder.addEvent(SwyxEvent.CONNECTION_MODIFIED);
        builder.addEvent(SwyxEvent.LOGGED_IN_USER_MODIFIED);
        builder.addEvent(SwyxEvent.FORWARD_PREFERENCES_MODIFIED);
        return builder.build();
    }
}
