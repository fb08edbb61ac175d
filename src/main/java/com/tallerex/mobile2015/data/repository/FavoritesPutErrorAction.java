/*
 * Logs a failed upload of favorites to the server using the throwable's toString. It neither
 * rethrows nor retries.
 */
package com.tallerex.mobile2015.data.repository;

import rx.functions.Action1;

class FavoritesPutErrorAction implements Action1<Throwable> {
    final ContactFavoritesRepository repository;

    FavoritesPutErrorAction(ContactFavoritesRepository contactFavoritesRepository) {
        repository = contactFavoritesRepository;
    }

    @Override
    public void call(Throwable t) {
        ContactFavoritesRepository.LOG.error("Failed to put favorites on server:" + t.toString());
    }
}
