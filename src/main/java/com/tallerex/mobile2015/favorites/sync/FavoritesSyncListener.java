/*
 * Implemented by FavoritesPresenter, and called by FavoritesEventHandler for FAVORITES_SYNC and
 * PRESENCE_SYNC events.
 */
package com.tallerex.mobile2015.favorites.sync;

public interface FavoritesSyncListener {

    void onPresenceSync();

    void onFavoritesSync();

}
