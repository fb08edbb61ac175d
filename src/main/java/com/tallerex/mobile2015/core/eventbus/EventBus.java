/*
 * Routes events to handlers by event type. The constructor gives every type an empty list, and
 * subscribe2 and unsubscribe2 add or remove a handler in the list of each type its bundle names.
 * sendEvent2 calls the matching handlers on the caller's thread, then broadcasts the event's
 * Intent, if any, through the Context. A serialized PublishSubject feeds the same dispatch through
 * EventSubscriber on the main thread.
 */
package com.tallerex.mobile2015.core.eventbus;

import android.content.Context;
import android.content.Intent;

import com.tallerex.mobile2015.data.entity.eventbus.Event;
import com.tallerex.mobile2015.data.entity.eventbus.SwyxEvent;
import com.tallerex.mobile2015.logging.Log2;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class EventBus {

    final Log2 log;
    /**
     * Copy-on-write lists let a handler subscribe or unsubscribe during dispatch while the running
     * loop keeps iterating its snapshot.
     */
    final ConcurrentHashMap<SwyxEvent, CopyOnWriteArrayList<EventHandler>> subscribers;
    private final PublishSubject<Event> events;
    private final Context context;

    public EventBus(Context context) {

        log = Log2.forClass(EventBus.class);
        subscribers = new ConcurrentHashMap<>();

        this.context = context;

        for (SwyxEvent e : SwyxEvent.values()) {
            subscribers.put(e, new CopyOnWriteArrayList<EventHandler>());
        }

        events = PublishSubject.create();
        // The subject is serialized, buffered on backpressure and observed on the main thread, so
        // EventSubscriber handles one event at a time there.
        events.toSerialized()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.computation()) // change this line to use another Scheduler
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventSubscriber(this));
    }

    /**
     * Remove a subscriber or handler from the event bus.
     *
     * @param subscriber the subscriber to remove
     */
    public void unsubscribe2(EventHandler subscriber) {
        log.debug("unsubscribe()");
        // Relies on getBundle naming the same types as at subscription; a duplicate registration
        // loses only one occurrence per call.
        for (SwyxEvent event : subscriber.getBundle().events) {
            subscribers.get(event).remove(subscriber);
        }
    }

    void broadcastIntent(Intent intent) {
        log.debug("broadcastIntent: " + intent.getAction());
        context.sendBroadcast(intent);
    }

    public void sendEvent2(Event event) {
        log.debug("sendEvent()" + event.toString());

        List<EventHandler> handlers = subscribers.get(event.swyxEvent);

        for (EventHandler handler : handlers) {
            if (event.swyxEvent != null) {
                handler.handle(event);
            }
        }

        if (event.getIntent() != null) {
            broadcastIntent(event.getIntent());
        }

        log.debug("done");
    }

    /**
     * Registers a subscriber/handler with the event bus.
     * Note: Holds the strong reference to the subscriber!
     *
     * @param subscriber new subscriber/handler which should be added to bus
     */
    public void subscribe2(EventHandler subscriber) {
        log.debug("subscribe()");
        // Subscribing twice adds the handler twice, so it then runs twice for each event.
        for (SwyxEvent event : subscriber.getBundle().events) {
            subscribers.get(event).add(subscriber);
        }
    }

}
