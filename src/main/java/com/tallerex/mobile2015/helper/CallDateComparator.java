/*
 * Orders recent calls by start date for CallLogUtils.sortByDate.
 */
package com.tallerex.mobile2015.helper;

import com.tallerex.mobile2015.calls.RecentCall;

import java.util.Comparator;

final class CallDateComparator implements Comparator<RecentCall> {
    // newest first, entries without a date last
    @Override
    public int compare(RecentCall lhs, RecentCall rhs) {
        if (lhs == null || lhs.getStartDate() == null) {
            // Two dateless or null entries compare equal, so the stable Collections.sort keeps
            // their input order.
            return rhs == null || rhs.getStartDate() == null ? 0 : 1;
        } else if (rhs == null || rhs.getStartDate() == null) {
            return -1;
        } else {
                // The arguments are swapped to reverse natural Date order, so a 10:00 call sorts
                // before a 09:00 one.
                return rhs.getStartDate().compareTo(lhs.getStartDate());
        }
    }
}
