/*
 * Acts on the result of the favorites alignment check. On true it starts a favorites fetch, whose
 * FavoritesSubscriber only logs, then migrates the stored favorites; on false it only logs. Either
 * way the same Boolean is passed on.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.db.ContactsDbMigrator;

import rx.functions.Func1;

class FavoritesAlignmentFunc implements Func1 {
    final ContactFavoritesRepository repository;

    FavoritesAlignmentFunc(ContactFavoritesRepository contactFavoritesRepository) {
        repository = contactFavoritesRepository;
    }

    public Boolean handleAlignment(Boolean result) {
        if (result) {
            repository.fetchFavorites().subscribe(new FavoritesSubscriber(this));
            ContactsDbMigrator.migrateFavorites(repository.settings, repository.contactStorage);
        } else {
            ContactFavoritesRepository.LOG.error("not sending favorites as did not align with server");
        }
        return result;
    }

    @Override
    public Object call(Object input) {
        return handleAlignment((Boolean) input);
    }
}
