/*
 * Implemented by FavoritesPresenter, and invoked by FavoritesSyncObserver on each onNext.
 */
package com.tallerex.mobile2015.favorites.sync;

public interface FavoritesRefreshable {

    void refresh();

}
