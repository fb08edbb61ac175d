/*
 * Runs when a recent-call delete completes and removes that call id from deletedCallIds, reaching
 * the repository through the DeleteEntryFunc that created it.
 */
package com.tallerex.mobile2015.data.repository;

import rx.functions.Action0;

class RemoveCompletedAction implements Action0 {
    final DeleteEntryFunc deleteEntryFunc;
    final Integer callId;

    RemoveCompletedAction(DeleteEntryFunc deleteEntryFunc, Integer callId) {
        this.deleteEntryFunc = deleteEntryFunc;
        this.callId = callId;
    }

    @Override
    public void call() {
        // callId is an Integer object, so if deletedCallIds is a List this removes by value, not
        // by index.
        deleteEntryFunc.repository.deletedCallIds.remove(callId);
    }
}
