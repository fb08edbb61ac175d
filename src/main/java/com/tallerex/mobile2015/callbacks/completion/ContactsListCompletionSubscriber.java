/*
 * Bridges an Rx stream of contact-entry lists to a ContactsListCompletionListener. It reacts only
 * to completion, never passing lists to the listener.
 */
package com.tallerex.mobile2015.callbacks.completion;

import java.util.List;

import com.tallerex.mobile2015.model.ContactEntry;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public class ContactsListCompletionSubscriber extends BaseSubscriber<List<ContactEntry>> {
    private final ContactsListCompletionListener listener;

    public ContactsListCompletionSubscriber(ContactsListCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        // Base completion handling runs first, so the listener is told afterwards.
        super.onCompleted();

        listener.onContactsListFinished();
    }
}
