/*
 * Holds the favorites screen's list and adapter. setFavorites stores a copy of a non-empty list,
 * assigns actionListener to each item and posts a FavoritesUpdater through the dispatcher to
 * refresh the adapter. reloadFavorites instead builds a new adapter and fills it at once on the
 * calling thread. onContactsUpdated3 resends the list only when shouldRedraw is set.
 */
package com.tallerex.mobile2015.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.tallerex.mobile2015.adapters.FavoritesAdapter;
import com.tallerex.mobile2015.logging.Log2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Domain POJO representing a FavoritesViewModel
 */
public class FavoritesViewModel implements Serializable {

    private static final Log2 log = Log2.forClass(FavoritesViewModel.class);

    public transient FavoritesAdapter favoritesAdapter;
    public transient FavoritesDispatcher dispatcher;
    public transient ContactActionListener actionListener;
    public boolean shouldRedraw;
    public ObservableBoolean isProgressVisible = new ObservableBoolean(false);
    /**
     * Starts as an immutable empty list, so the adapter has valid items before any favorites
     * arrive.
     */
    public ObservableField<List<FavoriteContact>> favorites = new ObservableField<>(Collections.<FavoriteContact>emptyList());

    public FavoritesViewModel(FavoritesDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        initAdapter();
    }

    private void initAdapter() {
        favoritesAdapter = new FavoritesAdapter();
        favoritesAdapter.setItems(favorites.get());
    }

    private void postAdapterUpdate() {
        dispatcher.post(new FavoritesUpdater(this));
    }

    public void setFavorites(List<FavoriteContact> favorites) {
        // Null or empty input is ignored and the previous favorites stay, so this method cannot
        // clear the list.
        if (favorites == null || favorites.isEmpty()) {
            return;
        }
        log.debug("setQueriedFavorites(): favoritesSize: " + favorites.size());
        this.favorites.set(new ArrayList<>(favorites));
        for (FavoriteContact contact : this.favorites.get()) {
            contact.delegate = actionListener;
        }
        // The adapter update is deferred through the dispatcher instead of being done in place.
        postAdapterUpdate();
    }

    public void reloadFavorites() {
        // Creates a new adapter object; anything still holding the previous adapter will not
        // receive these items.
        initAdapter();
        for (FavoriteContact contact : this.favorites.get()) {
            contact.delegate = actionListener;
        }
        favoritesAdapter.setItems(favorites.get());
    }

    public void onContactsUpdated3() {
        log.debug("onContactsUpdated(): shouldRedraw: " + shouldRedraw);
        // When shouldRedraw is false, the adapter keeps whatever list it last received.
        if (shouldRedraw) favoritesAdapter.setItems(favorites.get());
    }

    /**
     * delegate methods
     */
    public interface FavoritesDispatcher {
        void post(Runnable task);
    }
}
