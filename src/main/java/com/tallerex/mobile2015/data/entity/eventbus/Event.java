/*
 * Base for the bus events here: stores its SwyxEvent kind once at construction and makes each
 * subclass supply the matching Intent.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

public abstract class Event {
    public final SwyxEvent swyxEvent;


    @Override
    public String toString() {
        return "Event{" +
                "swyxEvent=" + swyxEvent +
                '}';
    }

    public abstract Intent getIntent();

    protected Event(SwyxEvent swyxEvent) {
        this.swyxEvent = swyxEvent;
    }
}
