/*
 * Keeps recent calls in memory along with sets of deleted call ids, a missed-call counter and two
 * flags. fetchRecentCalls loads from the current DataStore and hands each result to
 * ListReplaceAction. getRecentCalls emits the held list through ExcludeFilteredFunc, and
 * startDeletedCallsSync maps each recorded id through DeleteEntryFunc. The helpers take the
 * repository itself and reach its package-visible list and sets.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.domain.exceptions.connection.NotLoggedInException;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.VoicemailService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;

public class RecentCallsRepositoryImpl implements VoicemailService {

    private static final Log2 log = Log2.forClass(RecentCallsRepositoryImpl
            .class);

    final List<RecentCall> recentCalls = new ArrayList<>();
    final HashSet<Integer> deletedCallIds = new HashSet<>();
    final HashSet<Integer> deletedCallIdsToSync = new HashSet<>();
    /**
     * Guards only the counter write. addDeletedCallIds synchronizes on this instead, which is a
     * different monitor.
     */
    private final Object lock = new Object();
    private boolean markFirstUnseenCallViewed;
    private int missedRecentsCallCounter;
    private boolean syncingDeletedCalls;

    private final Provider<DataStore> dataStoreProvider;

    RecentCallsRepositoryImpl(Provider<DataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public Observable<List<RecentCall>> getRecentCalls() {
        log.debug("getRecentCalls()");

        // just captures the list reference, and the map runs at subscription, so subscribers see
        // the list as it is when they subscribe.
        return Observable.just(recentCalls)
                .map(new ExcludeFilteredFunc(this));
    }

    @Override
    public Observable<List<RecentCall>> fetchRecentCalls() {
        log.debug("getRecentCallsObservable()");
        // The DataStore is fetched on every call, so a login or logout between calls is reflected.
        DataStore dataStore = dataStoreProvider.get();
        if (dataStore != null) {
            return dataStore.getRecentCallList()
                    .doOnNext(new ListReplaceAction(this));
        }

        // The failure is returned as an Observable, not thrown, so subscribers receive
        // NotLoggedInException in onError.
        return Observable.error(new NotLoggedInException());
    }

    @Override
    public boolean consumeMarkFirstRecentUnseenCallViewed() {
        log.debug("doNextRecentUnseenCallToViewed()");
        if (markFirstUnseenCallViewed) {
            markFirstUnseenCallViewed = false;
            return true;
        } else
            return false;
    }

    @Override
    public boolean isSyncingDeletedCalls() {
        return syncingDeletedCalls;
    }

    @Override
    public int getMissedRecentsCallCounter() {
        log.debug("getMissedRecentsCallCounter()");
        return missedRecentsCallCounter;
    }

    @Override
    public void markFirstRecentUnseenCallViewed() {
        log.debug("Mark first recent unseen call as 'viewed' because it was manually hanged up.");
        markFirstUnseenCallViewed = true;
    }

    @Override
    public Observable<Void> startDeletedCallsSync() {
        log.debug("startDeletedCallsSync()");
        // Copying the ids means ids added while the sync runs are not part of this run. An empty
        // set makes merge complete without emitting.
        ArrayList<Integer> deletedCallsLocal = new ArrayList<>(deletedCallIds);
        DataStore dataStore = dataStoreProvider.get();
        return Observable.merge(Observable.from(new ArrayList<>(deletedCallsLocal))
                .map(new DeleteEntryFunc(this, dataStore)));
    }

    @Override
    public void setMissedRecentsCallCounter(int count) {
        log.debug("setMissedRecentsCallCounter(" + count + ")");
        synchronized (lock) {
            this.missedRecentsCallCounter = count;
        }
    }

    @Override
    public void setSyncingDeletedCalls(boolean syncingDeletedCalls) {
        this.syncingDeletedCalls = syncingDeletedCalls;
    }

    @Override
    public synchronized void addDeletedCallIds(ArrayList<Integer> ids) {
        deletedCallIds.addAll(ids);
        deletedCallIdsToSync.addAll(ids);
    }

    // Marks every call whose id is in the list with the "?" placeholder.
    @Override
    public void markCallsViewed(List<Integer> callIds) {
        for (RecentCall recentCall : recentCalls) {
            if (callIds.contains(recentCall.getCallId())) {
                recentCall.setViewedAt("?");
            }
        }
    }
}
