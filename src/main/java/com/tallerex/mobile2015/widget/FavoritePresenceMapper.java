/*
 * Maps a contact to a one-item Observable that pairs it with the photo Uri the provider gives for
 * it, in the Pair2 form that FavoriteWidgetSubscriber consumes.
 */
package com.tallerex.mobile2015.widget;

import android.content.Context;
import android.net.Uri;

import com.tallerex.mobile2015.util.Pair2;
import com.tallerex.mobile2015.contacts.model.Contact;

import rx.Observable;
import rx.functions.Func1;

class FavoritePresenceMapper
        implements Func1<Contact, Observable<Pair2<Contact, Uri>>> {

    final FavoriteAppWidgetProvider provider;
    final Context context;

    FavoritePresenceMapper(FavoriteAppWidgetProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public Observable<Pair2<Contact, Uri>> call(Contact contact) {
        // A null contact becomes a single null item, which FavoriteWidgetSubscriber.onNext skips,
        // so the photo lookup never sees null.
        if (contact == null) {
            return Observable.just(null);
        }
        Uri photoUri = provider.getContactPhotoUri(context, contact);
        Pair2<Contact, Uri> latest = new Pair2<>(contact, photoUri);
        return Observable.just(latest);
    }
}
