/*
 * Checks the requested presence state with the presenter's cacheStore and emits true when it
 * passes. An InvalidArgumentException is logged and passed to onError, which ends the chain before
 * the local write and send steps run.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.exceptions.InvalidArgumentException;

import rx.Single;
import rx.SingleSubscriber;

class PresenceValidationOnSubscribe implements Single.OnSubscribe<Boolean>
{
    final PresenceValidationFunc outer;

    PresenceValidationOnSubscribe(PresenceValidationFunc outer)
    {
        this.outer = outer;
    }

    @Override
    public void call(SingleSubscriber<? super Boolean> singleSubscriber)
    {
        try
        {
            this.outer.presenter.cacheStore.checkPresenceState(this.outer.request.getPresenceState());
            singleSubscriber.onSuccess(true);
        }
        catch (InvalidArgumentException e)
        {
            this.outer.presenter.logger.error("validate presence: " + e.getMessage());
            singleSubscriber.onError(e);
        }
    }
}
