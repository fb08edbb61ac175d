/*
 * Turns each emitted list of recent calls into a view model, using the converter held by the
 * owning RecentsViewModelLoader.
 */
package com.tallerex.mobile2015.recents;

import com.tallerex.mobile2015.calls.RecentCall;

import java.util.List;

import rx.functions.Func1;

class RecentsListMapper<VM> implements Func1<List<RecentCall>, VM> {

    final RecentsViewModelLoader<VM> owner;


    RecentsListMapper(RecentsViewModelLoader<VM> owner) {
        this.owner = owner;
    }

    @Override
    public VM call(List<RecentCall> l) {
        // The result, and any exception, comes straight from the converter.
        return owner.source.convert(l);
    }
}
