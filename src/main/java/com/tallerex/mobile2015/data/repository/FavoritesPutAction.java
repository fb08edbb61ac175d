package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.favorite.FavoriteChange;
import com.tallerex.mobile2015.repository.DataStore;

import rx.functions.Action1;

class FavoritesPutAction implements Action1<FavoriteChange> {
    final ContactFavoritesRepository repository;
    final DataStore dataStore;

    FavoritesPutAction(ContactFavoritesRepository contactFavoritesRepository, DataStore dataStore) {
        repository = contactFavoritesRepository;
        this.dataStore = dataStore;
    }

    /**
     * Blocks the calling thread until putFavorites yields its first result. An error is rethrown, and
     * completing without a result throws.
     */
    @Override
    public void call(FavoriteChange favoriteChange) {
        dataStore.putFavorites(favoriteChange.favorites).toBlocking().first();
    }
}
