/*
 * Reduces a fetched list of recent calls to the numbers of unseen missed calls and publishes their
 * count. A call is unseen when viewedAt is null, "?" or "null". Unseen calls whose id is already
 * in the owner's viewedIds are written as viewed again and skipped. The first call of the sorted
 * list is marked viewed when the service flag asks for it, and every other unseen missed call is
 * counted. Calls that arrive with a real viewedAt leave viewedIds.
 */
package com.tallerex.mobile2015.recents;

import static com.tallerex.mobile2015.recents.SyncRecentsRequest.log;

import com.tallerex.mobile2015.calls.CallValueList;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.helper.CallLogUtils;
import com.tallerex.mobile2015.repository.DataStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

class UnseenRecentsFilter implements Func1<List<RecentCall>, CallValueList> {

    final SyncRecentsRequest owner;

    final DataStore callSink;


    UnseenRecentsFilter(SyncRecentsRequest owner, DataStore callSink) {
        this.owner = owner;
        this.callSink = callSink;
    }

    @Override
    public CallValueList call(List<RecentCall> list) {

        // A null list yields an empty result and skips every side effect, so the counter, the
        // syncing flag and viewedIds keep their values.
        if (list == null) {
            return new CallValueList(new ArrayList<>());
        }

        log.debug(list.size() + " recents loaded.");

        ArrayList<String> unseenNumbers = new ArrayList<>();

        // Read once per list, before the loop. It applies only to the element at index 0, so if
        // that element is already viewed or already in viewedIds, the flag has no effect on this
        // list.
        boolean firstCallIsMissed = owner.recentsService.consumeMarkFirstRecentUnseenCallViewed();

        if (firstCallIsMissed) {
            log.debug("Mark first recent unseen call as 'viewed' because it was manually hanged up.");
        }

        // Index 0 refers to the first element of this sorted list, not of the input order.
        List<RecentCall> sortedList = CallLogUtils.sortByDate(list);
        int count = 0;
        int index = -1;
        for (RecentCall recentCall : sortedList) {
            // Incremented at the top of every iteration, including for viewed and skipped calls,
            // so index always equals the position in sortedList.
            index++;
            // Filter RecentCall's which have been viewed already by not counting them
            if (recentCall.getViewedAt() == null || recentCall.getViewedAt().equals("?")
                    || recentCall.getViewedAt().equals("null")) {

                // Filter RecentCall already marked as viewed locally
                if (owner.viewedIds.contains(recentCall.getCallId())) {
                    log.warn("Recent unseen call (" + recentCall.getCallId() + ") was sent to server but not replied in recents list.");
                    if (callSink != null) {
                        // toBlocking().first() waits on this thread until the store emits. With a
                        // null callSink the write is skipped, but the call is still treated as
                        // viewed.
                        callSink.putRecentCallViewedState(Collections.singleton(recentCall)).toBlocking().first();
                    }
                    // "?" still passes the unseen test, but the id stays in viewedIds, so later
                    // lists take this branch again until the server sends a real viewedAt.
                    recentCall.setViewedAt("?");

                    // Server hasn't updated this call yet. Keep in HashSet so next update will set viewedAt and will be removed from the counting.
                    continue;
                }

                log.trace(index + " of " + sortedList.size() + ") Recent unseen call (" + recentCall.getCallId() + ") " + recentCall);

                // Filter first missed call if it was hanged up manually.
                if (firstCallIsMissed && index == 0) {
                    log.debug("Recent unseen call (" + recentCall.getCallId() + "), was manually hanged up, so seen by user.");
                    if (callSink != null) {
                        callSink.putRecentCallViewedState(Collections.singleton(recentCall)).toBlocking().first();
                    }

                    recentCall.setViewedAt("?");
                    // Adding the id sends this call through the viewedIds branch on later fetches,
                    // until the server reports it viewed.
                    owner.viewedIds.add(recentCall.getCallId());
                    // Clears only the local copy. Index 0 occurs just once per list, so this
                    // doesn't affect later iterations.
                    firstCallIsMissed = false;
                    continue;
                }

                // Unseen calls that are not missed are logged but neither counted nor collected.
                if (CallLogUtils.isMissedCall(recentCall)) {
                    // Count unseen missed calls
                    log.debug("Recent unseen call (counter) " + recentCall);
                    count++;
                    unseenNumbers.add(recentCall.getCallingNumber());
                } else {
                    log.debug("Recent unseen call (no counter) " + recentCall);
                }

            } else {
                // The id is dropped once the server reports a viewedAt. remove() on an absent id
                // does nothing.
                owner.viewedIds.remove(recentCall.getCallId());
            }
        }

        // Example: sorted list [A unseen missed, B unseen missed, C viewed], flag true, viewedIds
        // {C}. A is written as viewed and added, B is counted and C is removed, so the counter
        // becomes 1, the result holds B's number and viewedIds ends as {A}.
        owner.recentsService.setMissedRecentsCallCounter(count);
        owner.recentsService.setSyncingDeletedCalls(true);

        // Duplicates are kept: two unseen missed calls from one number put that number in the list
        // twice.
        return new CallValueList(unseenNumbers);
    }
}
