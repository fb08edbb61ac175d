/*
 * Receives the result of loading recent calls: the list on success, or the error.
 */
package com.tallerex.mobile2015.contacts.events;

import java.util.List;

import com.tallerex.mobile2015.calls.recent.RecentCall;

public interface ContactsLoadListener {
    void onLoadSuccess(List<RecentCall> recentCalls);

    void onLoadError(Throwable e);
}
