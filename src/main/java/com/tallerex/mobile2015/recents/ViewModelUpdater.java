/*
 * Maps each recent-calls list into the owner's current view model in place and emits null.
 */
package com.tallerex.mobile2015.recents;

import com.tallerex.mobile2015.calls.RecentCall;

import java.util.List;

import rx.functions.Func1;

class ViewModelUpdater implements Func1<List<RecentCall>, Void>{

    final RecentsViewModelHolder owner;

    ViewModelUpdater(RecentsViewModelHolder owner) {
        this.owner = owner;
    }

    @Override
    public Void call(List<RecentCall> list) {
        // The owner's viewModel is read at call time, so it follows setViewModel. Before that call
        // it is null.
        owner.viewModelSource.map2(list, owner.viewModel);
        return null;
    }
}
