/*
 * Sorts recent calls newest first by comparing rhs's start date against lhs's, which reverses the
 * natural Calendar order.
 */
package com.tallerex.mobile2015.calls;

import java.util.Comparator;

final class RecentCallComparator implements Comparator<RecentCall>
{
    @Override
    public int compare(RecentCall lhs, RecentCall rhs)
    {
        return rhs.getStartDate().compareTo(lhs.getStartDate());
    }
}
