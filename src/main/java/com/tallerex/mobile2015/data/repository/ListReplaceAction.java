/*
 * Replaces the repository's cached recentCalls with the given list; clearing first means a null or
 * empty list leaves the cache empty rather than keeping old entries.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.calls.RecentCall;

import java.util.List;

import rx.functions.Action1;

class ListReplaceAction implements Action1<List<RecentCall>> {
    final RecentCallsRepositoryImpl repository;

    ListReplaceAction(RecentCallsRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void call(List<RecentCall> recentCallList) {
        repository.recentCalls.clear();
        if(recentCallList != null && recentCallList.size() > 0) {
            repository.recentCalls.addAll(recentCallList);
        }
    }
}
