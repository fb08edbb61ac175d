/*
 * Passes each emitted list of recent calls to ContactsListListener.showContacts and any stream
 * error to showContactsError. Completion keeps the base behaviour.
 */
package com.tallerex.mobile2015.contacts.events;

import java.util.List;

import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public class ContactsListSubscriber extends BaseSubscriber<List<RecentCall>> {
    private final ContactsListListener listener;

    public ContactsListSubscriber(ContactsListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(List<RecentCall> recentCalls) {
        // Runs once per emission, so a stream that emits twice calls showContacts twice.
        listener.showContacts(recentCalls);
    }

    @Override
    public void onError(Throwable e) {
        listener.showContactsError(e);
    }
}
