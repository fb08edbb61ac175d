/*
 * On subscription, stores the request's presence state through the presenter's localStore and then
 * emits that same state, which ResolvedUserFunc turns into a sync configuration.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.contacts.model.PresenceState;

import rx.Single;
import rx.SingleSubscriber;

class LocalUserOnSubscribe implements Single.OnSubscribe<PresenceState>
{
    final LocalUserFunc outer;

    LocalUserOnSubscribe(LocalUserFunc outer)
    {
        this.outer = outer;
    }

    @Override
    public void call(SingleSubscriber<? super PresenceState> singleSubscriber)
    {
        this.outer.presenter.localStore.updatePresenceLocally(this.outer.request.getPresenceState());
        singleSubscriber.onSuccess(this.outer.request.getPresenceState());
    }
}
