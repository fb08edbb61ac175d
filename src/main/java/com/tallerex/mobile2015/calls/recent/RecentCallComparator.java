/*
 * Orders rows by comparing only their first calls with the call type's own comparator and ignores
 * every other row field.
 */
package com.tallerex.mobile2015.calls.recent;

import java.util.Comparator;

final class RecentCallComparator implements Comparator<RecentCall> {
    @Override
    public int compare(RecentCall recentCall1, RecentCall recentCall2) {
        return com.tallerex.mobile2015.calls.RecentCall.COMPARATOR.compare(recentCall1.call, recentCall2.call);
    }
}
