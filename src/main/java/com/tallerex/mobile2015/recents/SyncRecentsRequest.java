/*
 * Fetches recent calls and reduces each list to the numbers of unseen missed calls, updating the
 * missed-call counter along the way. UnseenRecentsFilter does this work and reads viewedIds and
 * recentsService from this request. The set of locally viewed ids therefore lives as long as the
 * request and carries over between fetches.
 */
package com.tallerex.mobile2015.recents;

import com.tallerex.mobile2015.calls.CallValueList;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import java.util.HashMap;
import java.util.HashSet;

import rx.Observable;

public class SyncRecentsRequest extends BaseRequest {

    // ################################################################################
    // Fields
    // ################################################################################

    final static Log2 log = Log2.forClass(SyncRecentsRequest.class);

    // ####################################
    // Members
    // ####################################

    private final Provider<DataStore> recentsProvider;

    /**
     * Package-visible for UnseenRecentsFilter, which reads and sets the counter and flags through
     * it.
     */
    final VoicemailService recentsService;

    /**
     * Ids marked viewed locally that the server has not yet reported as viewed.
     * UnseenRecentsFilter adds ids here and removes each one once a fetched call carries a real
     * viewedAt.
     */
    HashSet<Integer> viewedIds = new HashSet<>();

    // ####################################
    // Constructor
    // ####################################

    public SyncRecentsRequest(Provider<DataStore> recentsProvider, //
            VoicemailService recentsService, //
            SchedulerProvider context //
    ) {
        super(context);
        this.recentsProvider = recentsProvider;
        this.recentsService = recentsService;
    }

    // ####################################
    // public interface
    // ####################################

    @Override
    public Observable<CallValueList> createObservable(HashMap<String, Object> dataAccessor) {
        log.debug("syncRecents");

        // Taken once per createObservable call, so every list this Observable emits uses the same
        // DataStore. The filter skips its writes when this is null.
        DataStore dataStore = recentsProvider.get();

        // The filter runs once for each list that fetchRecentCalls emits.
        return recentsService.fetchRecentCalls().map(new UnseenRecentsFilter(this, dataStore));
    }

}
