/*
 * Turns one contact list into exactly one FavoriteChange with action ADD, whose favorites
 * FavoriteEntityDataMapper fills from those contacts. In fetchFavorites it is the flatMap step
 * after ListPresenceFilter, so each non-null list yields one change, which is then passed to
 * FavoritesPutAction together with the REST data store.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.mapper.FavoriteEntityDataMapper;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.favorite.Favorite;
import com.tallerex.mobile2015.favorite.FavoriteAction;
import com.tallerex.mobile2015.favorite.FavoriteChange;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fill a FavoriteChange with the favorites from the Contacts.
 */
class FavoritesSender implements Func1<List<Contact>, Observable<FavoriteChange>> {

    final ContactFavoritesRepository repository;

    FavoritesSender(ContactFavoritesRepository group) {
        this.repository = group;
    }

    @Override
    public Observable<FavoriteChange> call(List<Contact> contacts) {
        List<Favorite> favorites = new ArrayList<>();
        FavoriteEntityDataMapper.mapToFavorites(contacts, favorites);
        ContactFavoritesRepository.LOG.debug("send favorites:" + favorites.toString());
        // A one-element array, so the Observable emits a single change and then completes.
        return Observable.from(new FavoriteChange[]{new FavoriteChange(favorites, FavoriteAction.ADD)});
    }
}
