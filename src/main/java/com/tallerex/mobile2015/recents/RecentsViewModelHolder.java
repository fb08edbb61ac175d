/*
 * Keeps a caller-supplied view model up to date from the recent-calls stream. ViewModelUpdater
 * maps each emitted list into the current view model in place and emits null rather than a new
 * object. setViewModel replaces the target and calls resubscribe().
 */
package com.tallerex.mobile2015.recents;

import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import java.util.List;

import rx.Observable;

public class RecentsViewModelHolder<VIEWMODEL> extends BaseRequest {

    // ####################################
    // Members
    // ####################################

    private final VoicemailService recentsService;

    /**
     * Package-visible. ViewModelUpdater calls map2(list, viewModel) on it for each emitted list.
     */
    final ViewModelMapper<VIEWMODEL, List<RecentCall>> viewModelSource;

    /**
     * Null until setViewModel is called. ViewModelUpdater reads it on every emission, so a new
     * value applies from the next list on.
     */
    VIEWMODEL viewModel;


    // ####################################
    // Constructor
    // ####################################

    public RecentsViewModelHolder(SchedulerProvider context, //
            VoicemailService recentsService, //
            ViewModelMapper<VIEWMODEL, List<RecentCall>> viewModelSource) {
        super(context);
        this.recentsService = recentsService;
        this.viewModelSource = viewModelSource;
    }

    // ####################################
    // BaseRequest impl
    // ####################################

    @Override
    protected Observable createObservable() {
        // The raw Observable type fits the mapper's Void output: every emitted item is null, and
        // the result lives in viewModel.
        return recentsService.getRecentCalls() //
                .map(new ViewModelUpdater(this));
    }

    // ####################################
    // public interface
    // ####################################

    public void setViewModel(VIEWMODEL viewModel) {
        this.viewModel = viewModel;
        resubscribe();
    }

}
