/*
 * Applied to each answer from putPresenceConfiguration. It writes the returned Boolean into
 * savedOnServer on the same configuration object and emits that object once per answer, for
 * fetchOrSkipSync to turn into a Single.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.model2.SynchronizePresenceConfiguration;

import rx.Observable;
import rx.functions.Func1;

class SyncedUserFunc implements Func1<Boolean, Observable<SynchronizePresenceConfiguration>>
{
    final PresenceSyncService syncer;
    final SynchronizePresenceConfiguration user;

    SyncedUserFunc(PresenceSyncService syncer, SynchronizePresenceConfiguration user)
    {
        this.syncer = syncer;
        this.user = user;
    }

    @Override
    public Observable<SynchronizePresenceConfiguration> call(Boolean saved)
    {
        this.user.savedOnServer = saved;
        return Observable.just(this.user);
    }
}
