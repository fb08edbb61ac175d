/*
 * Builds a fresh view model from each recent-calls list through a converter and emits it. Unlike
 * RecentsViewModelHolder, nothing is updated in place. refresh() changes no state and only calls
 * resubscribe().
 */
package com.tallerex.mobile2015.recents;

import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import java.util.List;

import rx.Observable;

public class RecentsViewModelLoader<VM> extends BaseRequest {

    // ####################################
    // Members
    // ####################################

    private final VoicemailService recentsService;

    /**
     * Package-visible. RecentsListMapper reads it for every emitted list.
     */
    final Converter<VM, List<RecentCall>> source;


    // ####################################
    // Constructor
    // ####################################

    public RecentsViewModelLoader(SchedulerProvider context, //
            VoicemailService recentsService, //
            Converter<VM, List<RecentCall>> source) {
        super(context);
        this.recentsService = recentsService;
        this.source = source;
    }

    // ####################################
    // public interface
    // ####################################

    public void refresh(){
        resubscribe();
    }


    // ####################################
    // BaseRequest impl
    // ####################################

    @Override
    protected Observable<VM> createObservable() {
        // Each list that getRecentCalls() emits becomes one VM. The converter runs per emission,
        // not once.
        return recentsService.getRecentCalls() //
                .map(new RecentsListMapper<>(this));
    }

}
