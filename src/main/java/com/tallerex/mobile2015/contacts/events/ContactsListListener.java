/*
 * View-side callback that shows a list of recent calls or reports the error raised while loading
 * it.
 */
package com.tallerex.mobile2015.contacts.events;

import java.util.List;

import com.tallerex.mobile2015.calls.recent.RecentCall;

public interface ContactsListListener {
    public void showContacts(List<RecentCall> recentCalls);

    public void showContactsError(Throwable e);
}
