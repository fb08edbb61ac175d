/*
 * Last step of the sync chain: hands the built configuration and the presenter's selfUser to
 * prepareSend. That call resets savedOnServer and, depending on the user's presence sync state,
 * sends through the REST service or returns without sending.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.model2.SynchronizePresenceConfiguration;

import rx.Single;
import rx.functions.Func1;

class SelfPresenceSendFunc implements Func1<SynchronizePresenceConfiguration, Single<SynchronizePresenceConfiguration>>
{
    final PresenceSyncPresenter presenter;

    SelfPresenceSendFunc(PresenceSyncPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public Single<SynchronizePresenceConfiguration> call(SynchronizePresenceConfiguration user)
    {
        return this.presenter.syncService.prepareSend(user, this.presenter.selfUser);
    }
}
