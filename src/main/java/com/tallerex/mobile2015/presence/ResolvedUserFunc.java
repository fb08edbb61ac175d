/*
 * Fourth step of the sync chain. It takes the presence state emitted by the local write and
 * returns a Single that builds the configuration to send; nothing is built until that Single is
 * subscribed.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.model2.SynchronizePresenceConfiguration;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model.presence.Credentials;

import rx.Single;
import rx.functions.Func1;

class ResolvedUserFunc implements Func1<PresenceState, Single<SynchronizePresenceConfiguration>>
{
    final PresenceSyncPresenter presenter;

    final Credentials request;

    ResolvedUserFunc(PresenceSyncPresenter presenter, Credentials request)
    {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public Single<SynchronizePresenceConfiguration> call(PresenceState user)
    {
        return Single.create(new ResolvedUserOnSubscribe(this, user));
    }
}
