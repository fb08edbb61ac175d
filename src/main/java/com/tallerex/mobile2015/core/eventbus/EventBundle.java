/*
 * Lists the event types a handler wants. The Builder's HashSet drops duplicates, and build copies
 * the set into a list of unspecified order that later additions do not affect.
 */
package com.tallerex.mobile2015.core.eventbus;

import com.tallerex.mobile2015.data.entity.eventbus.SwyxEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EventBundle {

    public List<SwyxEvent> events;

    private EventBundle(Builder builder) {
        events = new ArrayList<>(builder.events);
    }

    public static class Builder {

        Set<SwyxEvent> events = new HashSet<>();

        public Builder addEvent(SwyxEvent event) {
            events.add(event);
            return this;
        }

        public EventBundle build() {
            return new EventBundle(this);
        }
    }
}
