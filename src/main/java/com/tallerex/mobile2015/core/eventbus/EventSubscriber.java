/*
 * Rx subscriber that the bus attaches to its subject. Each event reaching onNext goes to the
 * handlers registered for its type, and then its Intent, if set, is broadcast; completion and
 * errors are only logged.
 */
package com.tallerex.mobile2015.core.eventbus;

import com.tallerex.mobile2015.data.entity.eventbus.Event;

import java.util.List;

import rx.Subscriber;

class EventSubscriber extends Subscriber<Event> {

    final EventBus bus;

    EventSubscriber(EventBus bus) {
        this.bus = bus;
    }

    @Override
    public void onNext(Event event) {

        bus.log.debug("onNext(): event: " + event);

        List<EventHandler> handlers = bus.subscribers.get(event.swyxEvent);

        for (EventHandler handler : handlers) {
            if (event.swyxEvent != null) {
                handler.handle(event);
            }
        }

        if (event.getIntent() != null) {
            bus.broadcastIntent(event.getIntent());
        }
    }

    @Override
    public void onCompleted() {

        bus.log.debug("onCompleted()");
        bus.log.debug("onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        // Under the Rx contract an error ends the stream, and this subscriber receives no further
        // events after it.
        bus.log.debug("onError() ", throwable);
    }

}
