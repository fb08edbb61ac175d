/*
 * Hides from a recent-call list every call whose id is listed in the repository's
 * deletedCallIdsToSync.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.calls.RecentCall;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class ExcludeFilteredFunc implements Func1<List<RecentCall>,List<RecentCall>> {
    final RecentCallsRepositoryImpl repository;

    ExcludeFilteredFunc(RecentCallsRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public List<RecentCall> call(List<RecentCall> recentCallList) {
        // With no listed ids the incoming list object itself is returned; otherwise a new list is
        // built and the input stays unchanged.
        if (!repository.deletedCallIdsToSync.isEmpty()) {
            List<RecentCall> tmp = new ArrayList<>();
            // The ids are copied first, so the loop checks against a snapshot taken at this
            // moment.
            List<Integer> callIds = new ArrayList<>(repository.deletedCallIdsToSync);
            for (RecentCall recentCall : recentCallList) {
                if (!callIds.contains(recentCall.getCallId())) {
                    tmp.add(recentCall);
                }
            }
            return tmp;
        } else {
            return recentCallList;
        }
    }
}
