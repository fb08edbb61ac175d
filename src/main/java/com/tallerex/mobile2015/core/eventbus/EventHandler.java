/*
 * Handler contract: getBundle names the event types to receive, and handle processes each of them.
 */
package com.tallerex.mobile2015.core.eventbus;

import com.tallerex.mobile2015.data.entity.eventbus.Event;

public abstract class EventHandler {

    protected abstract EventBundle getBundle();

    protected abstract void handle(Event ev);

}
