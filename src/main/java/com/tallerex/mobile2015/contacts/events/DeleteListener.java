/*
 * Reports whether a delete operation succeeded, or failed with a cause.
 */
package com.tallerex.mobile2015.contacts.events;

public interface DeleteListener {

    void onDeleteFailed(Throwable e);

    void onDeleteSucceeded();
}
