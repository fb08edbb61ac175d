/*
 * Subscribes to the favorites fetch started by FavoritesAlignmentFunc and only logs each event.
 * Each FavoriteChange is ignored, completion is logged at debug level, and a failure is logged at
 * error level with its toString.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.favorite.FavoriteChange;

import rx.Subscriber;

class FavoritesSubscriber extends Subscriber<FavoriteChange> {
    final FavoritesAlignmentFunc owner;

    FavoritesSubscriber(FavoritesAlignmentFunc favoritesAlignmentFunc) {
        owner = favoritesAlignmentFunc;
    }

    @Override
    public void onNext(FavoriteChange favorites) {
        ContactFavoritesRepository.LOG.debug("sending favorites onNext");
    }

    @Override
    public void onCompleted() {
        ContactFavoritesRepository.LOG.debug("sending favorites onCompleted");
    }

    @Override
    public void onError(Throwable t) {
        ContactFavoritesRepository.LOG.error("sending favorites:" + t.toString());
    }
}
