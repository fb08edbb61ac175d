/*
 * Supplies the contact of one favorite widget as an Observable. The lookup runs each time call()
 * is invoked, not when the supplier is built, and it emits exactly one item, whatever getContact
 * returns.
 */
package com.tallerex.mobile2015.widget;

import com.tallerex.mobile2015.contacts.model.Contact;

import rx.Observable;
import rx.functions.Func0;

class FavoriteContactSupplier
        implements Func0<Observable<Contact>> {

    final FavoriteAppWidgetProvider provider;
    final int appWidgetId;

    FavoriteContactSupplier(FavoriteAppWidgetProvider provider, int appWidgetId) {
        this.provider = provider;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public Observable<Contact> call() {
        return Observable.just(provider.getContact(appWidgetId));
    }
}
