package com.tallerex.mobile2015.favorites.sync;

import com.tallerex.mobile2015.data.entity.eventbus.Event;
import com.tallerex.mobile2015.data.entity.eventbus.SwyxEvent;
import com.tallerex.mobile2015.core.eventbus.EventBundle;
import com.tallerex.mobile2015.core.eventbus.EventHandler;

/**
 * The event handler is used to handle the {@link com.tallerex.mobile2015.data.entity.eventbus.Event}'s send on
 * the event bus.
 *
 * The EventHandler extends {@link com.tallerex.mobile2015.core.eventbus.EventHandler},
 * creates an event bundle, which manages the events which has to be processed.
 * The {@link #handle(Event)} method implements the specific handling of the events
 * by their SwyxEvent type.
 *
 * FAVORITES_SYNC events are forwarded to the FavoritesSyncListener, which needs to be
 * implemented by the Presenter
 *
 * PRESENCE_SYNC events are forwarded to the FavoritesSyncListener, which needs to be
 * implemented by the Presenter
 *
 */
public class FavoritesEventHandler extends EventHandler {

    private final FavoritesSyncListener presenter;

    @SuppressWarnings("WeakerAccess")
    public FavoritesEventHandler(FavoritesSyncListener presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void handle(Event event) {

        // Any event type other than these two falls to default and is ignored.
        switch (event.swyxEvent) {

            case FAVORITES_SYNC:
                presenter.onFavoritesSync();
                break;

            case PRESENCE_SYNC:
                presenter.onPresenceSync();
                break;

            default:
                break;
        }
    }

    @Override
    protected EventBundle getBundle() {
        // Only these two events are requested. A new case in handle() also needs an addEvent here,
        // or that event is never delivered.
        EventBundle.Builder builder = new EventBundle.Builder();
        builder.addEvent(SwyxEvent.FAVORITES_SYNC);
        builder.addEvent(SwyxEvent.PRESENCE_SYNC);
        return builder.build();
    }
}
