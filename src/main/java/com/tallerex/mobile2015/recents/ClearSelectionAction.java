/*
 * Resets the missed-calls counter to zero once the owning request's viewed-state write completes.
 */
package com.tallerex.mobile2015.recents;

import rx.functions.Action0;

class ClearSelectionAction implements Action0 {

    final RemoveRecentsRequest owner;


    ClearSelectionAction(RemoveRecentsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        owner.recentsService.setMissedRecentsCallCounter(0);
    }
}
