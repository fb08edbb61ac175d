/*
 * Second step of the sync chain. The loaded contact is not used here; it returns a Single that
 * checks the request's presence state, so each subscription to it runs the check again.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.model.presence.Credentials;

import rx.Single;
import rx.functions.Func1;

class PresenceValidationFunc implements Func1<Contact, Single<Boolean>>
{
    final PresenceSyncPresenter presenter;

    final Credentials request;

    PresenceValidationFunc(PresenceSyncPresenter presenter, Credentials request)
    {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public Single<Boolean> call(Contact user)
    {
        return Single.create(new PresenceValidationOnSubscribe(this));
    }
}
