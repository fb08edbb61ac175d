/*
 * Tracks recent calls: cached and freshly fetched lists, the missed-call counter, viewed marks and
 * the state of the deleted-call sync.
 */
package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.calls.RecentCall;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface VoicemailService {
    void setMissedRecentsCallCounter(int count);

    void setSyncingDeletedCalls(boolean syncingDeletedCalls);

    Observable<List<RecentCall>> getRecentCalls();

    Observable<List<RecentCall>> fetchRecentCalls();

    int getMissedRecentsCallCounter();

    void markCallsViewed(List<Integer> callIds);

    boolean isSyncingDeletedCalls();

    /**
     * Takes an ArrayList, whereas markCallsViewed accepts any List.
     */
    void addDeletedCallIds(ArrayList<Integer> callIds);

    Observable<Void> startDeletedCallsSync();

    void markFirstRecentUnseenCallViewed();

    boolean consumeMarkFirstRecentUnseenCallViewed();
}
