/*
 * Classifies and orders RecentCall entries: one method tests for a missed call, the other sorts by
 * date.
 */
package com.tallerex.mobile2015.helper;

import com.tallerex.mobile2015.calls.RecentCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallLogUtils {

    public static boolean isMissedCall(RecentCall callItem) {
        // A call with no direction is never treated as missed.
        if (callItem.getDirection() == null) {
            return false;
        }

        switch(callItem.getDirection()) {
            case INCOMING:

                // An incoming call counts as missed for every state except ACCEPTED. Its state
                // must be non-null, since switching on null throws.
                switch (callItem.getState()) {
                    case ACCEPTED:
                        return false;
                    default:
                        return true;
                }

            case OUTGOING:
            default:
                return false;

        }
    }

    public static List<RecentCall> sortByDate(List<RecentCall> enriched) {
        // The sort works on a copy, so the caller's list keeps its order; a null list throws at
        // addAll.
        final List<RecentCall> copy = new ArrayList<>();
        copy.addAll(enriched);

        Collections.sort(copy, new CallDateComparator());

        return copy;
    }
}
