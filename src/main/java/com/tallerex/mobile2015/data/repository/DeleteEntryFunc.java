/*
 * Maps a recent call id to the data store's delete request for that call and attaches
 * RemoveCompletedAction, so the id leaves the repository's deletedCallIds only after the delete
 * completes, not when it fails.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.repository.DataStore;

import rx.Observable;
import rx.functions.Func1;

class DeleteEntryFunc implements Func1<Integer, Observable<Void>> {
    final RecentCallsRepositoryImpl repository;
    final DataStore dataStore;

    DeleteEntryFunc(RecentCallsRepositoryImpl repository, DataStore dataStore) {
        this.repository = repository;
        this.dataStore = dataStore;
    }

    @Override
    public Observable<Void> call(Integer callId) {
        return dataStore.deleteRecentCall(callId.intValue()).doOnCompleted(new RemoveCompletedAction(this, callId));
    }
}
