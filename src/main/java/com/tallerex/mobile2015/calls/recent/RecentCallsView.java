/*
 * Callbacks that a recent-calls row uses to reach its screen: selection, placing a call, and
 * presence and contact updates.
 */
package com.tallerex.mobile2015.calls.recent;

/**
 * Recent calls view.
 */
public interface RecentCallsView {

    boolean toggleSelection(RecentCall call);

    boolean onPresenceSync();

    void callNumber(com.tallerex.mobile2015.calls.RecentCall call);

    void onContactsModified();

    void onPresenceChanged(com.tallerex.mobile2015.calls.RecentCall item);
}
