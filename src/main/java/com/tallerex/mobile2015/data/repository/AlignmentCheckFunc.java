/*
 * Turns a list of favorites into the Boolean result of the repository's alignFavoritesWithRest, so
 * the check can run as a map step inside an Rx chain.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.favorite.Favorite;

import java.util.List;

import rx.functions.Func1;

class AlignmentCheckFunc implements Func1<List<Favorite>, Boolean> {
    final ContactFavoritesRepository repository;

    AlignmentCheckFunc(ContactFavoritesRepository contactFavoritesRepository) {
        repository = contactFavoritesRepository;
    }

    @Override
    public Boolean call(List<Favorite> list) {
        return repository.alignFavoritesWithRest(list);
    }
}
