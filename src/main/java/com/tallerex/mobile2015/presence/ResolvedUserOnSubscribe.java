/*
 * Passes the presence state, the selfUser loaded in the first step and the request's user message
 * to updateLoggedInUser, then emits the result. That call also saves the user message and can
 * store the logged-in user, so this step has side effects.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.model2.SynchronizePresenceConfiguration;
import com.tallerex.mobile2015.contacts.model.PresenceState;

import rx.Single;
import rx.SingleSubscriber;

class ResolvedUserOnSubscribe implements Single.OnSubscribe<SynchronizePresenceConfiguration>
{
    final ResolvedUserFunc outer;
    final PresenceState user;

    ResolvedUserOnSubscribe(ResolvedUserFunc outer, PresenceState user)
    {
        this.outer = outer;
        this.user = user;
    }

    @Override
    public void call(SingleSubscriber<? super SynchronizePresenceConfiguration> singleSubscriber)
    {
        singleSubscriber.onSuccess(this.outer.presenter.syncService.updateLoggedInUser(
                this.user, this.outer.presenter.selfUser, this.outer.request.getUserMessage()));
    }
}
