/*
 * Third step of the presence sync chain. It is only reached after validation passed, because that
 * step emits true or fails, so the Boolean is not read. It returns a Single that writes the
 * requested state locally on subscription.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model.presence.Credentials;

import rx.Single;
import rx.functions.Func1;

class LocalUserFunc implements Func1<Boolean, Single<PresenceState>>
{
    final PresenceSyncPresenter presenter;

    final Credentials request;

    LocalUserFunc(PresenceSyncPresenter presenter, Credentials request)
    {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public Single<PresenceState> call(Boolean valid)
    {
        return Single.create(new LocalUserOnSubscribe(this));
    }
}
