/*
 * Same routing as ContactsListSubscriber but aimed at ContactsLoadListener: each emitted
 * recent-call list goes to onLoadSuccess, a stream error goes to onLoadError, and completion is
 * left to the base subscriber.
 */
package com.tallerex.mobile2015.contacts.events;

import java.util.List;

import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public class ContactsLoadSubscriber extends BaseSubscriber<List<RecentCall>> {
    private final ContactsLoadListener listener;

    public ContactsLoadSubscriber(ContactsLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(List<RecentCall> recentCalls) {
        listener.onLoadSuccess(recentCalls);
    }

    @Override
    public void onError(Throwable e) {
        listener.onLoadError(e);
    }
}
