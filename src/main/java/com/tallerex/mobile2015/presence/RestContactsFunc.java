/*
 * Second step of the REST presence stream. True yields the data source's presence status request;
 * false yields an Observable failing with "Not supported.", so an unsupported server ends the
 * stream with an error.
 */
package com.tallerex.mobile2015.presence;

import java.util.List;

import com.tallerex.mobile2015.model.presence.SettingsEntry;

import rx.Observable;
import rx.functions.Func1;

class RestContactsFunc implements Func1<Boolean, Observable<List<SettingsEntry>>>
{
    final RestPresencePresenter owner;

    RestContactsFunc(RestPresencePresenter o)
    {
        this.owner = o;
    }

    @Override
    public Observable<List<SettingsEntry>> call(Boolean supported)
    {
        return supported ? this.owner.restDataSource.updatePresenceStatus() : Observable.error(new Throwable("Not supported."));
    }
}
