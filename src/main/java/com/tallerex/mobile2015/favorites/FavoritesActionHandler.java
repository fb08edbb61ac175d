/*
 * Dialer that FavoritesPresenter builds for each call. It keeps the presenter so it can finish the
 * presenter's activity once a Swyx connection is prepared. GSM preparation does nothing here.
 */
package com.tallerex.mobile2015.favorites;

import android.content.Context;

import com.tallerex.mobile2015.dialing.AbstractDialer;
import com.tallerex.mobile2015.model2.ContactType;

class FavoritesActionHandler extends AbstractDialer {

    final FavoritesPresenter presenter;

    FavoritesActionHandler(FavoritesPresenter presenter, Context context, ContactType contactType, boolean isAlreadyCalling)  {
        super(context, contactType, isAlreadyCalling);
        this.presenter = presenter;
    }

    @Override
    public void prepareGsmConnection() {
    }

    @Override
    public void prepareSwyxConnection() {

        presenter.activity.finish();
    }
}
