/*
 * Serves as the filter step in fetchFavorites: a null contact list is logged and dropped before
 * FavoritesSender, while an empty list still passes.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.contacts.model.Contact;

import java.util.List;

import rx.functions.Func1;

/**
 * Lets only non-null contact lists pass.
 */
class ListPresenceFilter implements Func1<List<Contact>, Boolean> {

    final ContactFavoritesRepository repository;

    ListPresenceFilter(ContactFavoritesRepository group) {
        this.repository = group;
    }

    @Override
    public Boolean call(List<Contact> list) {
        ContactFavoritesRepository.LOG.debug("filter(): " + list);
        return list != null;
    }
}
