/*
 * Event-bus handler for the dial pad. Its bundle asks only for CONTACTS_MODIFIED, and handle
 * forwards that event to the listener while ignoring anything else.
 */
package com.tallerex.mobile2015.dialpad;

import com.tallerex.mobile2015.core.eventbus.EventBundle;
import com.tallerex.mobile2015.core.eventbus.EventHandler;
import com.tallerex.mobile2015.data.entity.eventbus.Event;
import com.tallerex.mobile2015.data.entity.eventbus.SwyxEvent;

public class DialpadEventSubscriber extends EventHandler {
    private final DialpadContactsListener listener;

    /**
     * DialpadPresenter passes itself here from attachView.
     */
    public DialpadEventSubscriber(DialpadContactsListener listener2) {
        this.listener = listener2;
    }

    @Override
    protected void handle(Event event) {
        switch (event.swyxEvent) {
            case CONTACTS_MODIFIED:
                listener.onContactsModified();
                break;
            default:
                break;
        }
    }

    @Override
    protected EventBundle getBundle() {
        // An event added here without a matching case in handle would fall to the default branch
        // and be dropped.
        EventBundle.Builder builder = new EventBundle.Builder();
        builder.addEvent(SwyxEvent.CONTACTS_MODIFIED);
        return builder.build();
    }
}
