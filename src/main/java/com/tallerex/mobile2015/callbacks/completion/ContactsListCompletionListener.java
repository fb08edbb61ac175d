/*
 * Callback fired when a stream of contact-entry lists completes; ContactsListCompletionSubscriber
 * invokes it.
 */
package com.tallerex.mobile2015.callbacks.completion;

public interface ContactsListCompletionListener {
    public void onContactsListFinished();
}
