/*
 * Adapts a reactive subscriber to ContactsCallback. Each emitted list of value labels, and any
 * error, first goes through the base subscriber's handling and is then forwarded to the callback
 * given at construction.
 */
package com.tallerex.mobile2015.details.sync;

import com.tallerex.mobile2015.model2.ValueLabel;
import com.tallerex.mobile2015.rx.BaseSubscriber;

import java.util.List;

public class ContactsSubscriber extends BaseSubscriber<List<ValueLabel>> {
    private final ContactsCallback listener;

    public ContactsSubscriber(ContactsCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onNext(List<ValueLabel> labels) {
        super.onNext(labels);
        listener.onContactsLoaded(labels);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        listener.onError(e);
    }
}
