/*
 * Reports a list of call ids to the voicemail service as deleted and then starts its deleted-calls
 * sync. setRecentIds stores a copy of the ids and calls resubscribe(), and createObservable reads
 * that copy.
 */
package com.tallerex.mobile2015.recents;

import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RecentIdsCommand extends BaseRequest {

    // ####################################
    // Members
    // ####################################

    private final VoicemailService recentsService;

    /**
     * A copy made in setRecentIds, so later changes to the caller's list don't reach it. Passing
     * null to setRecentIds throws NullPointerException from the ArrayList constructor.
     */
    ArrayList<Integer> recentIds;

    // ####################################
    // Constructor
    // ####################################

    public RecentIdsCommand(SchedulerProvider context, VoicemailService recentsService //
    ) {
        super(context);
        this.recentsService = recentsService;
    }

    // ####################################
    // BaseRequest impl
    // ####################################

    @Override
    protected Observable<Void> createObservable() {
        // recentIds stays null until setRecentIds is called, so a subscription made before that
        // passes null to addDeletedCallIds.
        recentsService.addDeletedCallIds(recentIds);
        // addDeletedCallIds runs as soon as createObservable is called, before anyone subscribes
        // to the returned sync Observable.
        return recentsService.startDeletedCallsSync();
    }

    // ####################################
    // public interface
    // ####################################

    public void setRecentIds(List<Integer> ids) {
        recentIds = new ArrayList<>(ids);
        // Called after the copy is stored, so createObservable sees the new ids whenever it next
        // runs.
        resubscribe();
    }

}
