/*
 * Writes a viewed state for a collection of recent calls through a DataStore. After the write
 * completes, ClearSelectionAction resets the missed-calls counter. setCalls stores the calls and
 * calls resubscribe(), and createObservable reads them.
 */
package com.tallerex.mobile2015.recents;

import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import java.util.Collection;

import rx.Observable;

public class RemoveRecentsRequest extends BaseRequest {

    // ####################################
    // Members
    // ####################################

    private final Provider<DataStore> recentsProvider;

    /**
     * Stored by reference, not copied, and null until setCalls is called.
     */
    private Collection<RecentCall> calls;

    /**
     * Package-visible so that ClearSelectionAction can reach the counter through it.
     */
    final VoicemailService recentsService;

    // ####################################
    // Constructor
    // ####################################

    public RemoveRecentsRequest(Provider<DataStore> recentsProvider, //
            SchedulerProvider context, //
            VoicemailService recentsService //
    ) {
        super(context);
        this.recentsProvider = recentsProvider;
        this.recentsService = recentsService;
    }

    // ####################################
    // BaseRequest impl
    // ####################################

    @Override
    protected Observable<Boolean> createObservable() {
        // A DataStore is taken from the provider each time the Observable is built. doOnCompleted
        // fires only on normal completion, so after an error the counter keeps its value.
        return recentsProvider.get().putRecentCallViewedState(calls).doOnCompleted(new ClearSelectionAction(this));
    }

    // ####################################
    // public interface
    // ####################################

    public void setCalls(Collection<RecentCall> calls) {
        this.calls = calls;
        resubscribe();
    }

}
