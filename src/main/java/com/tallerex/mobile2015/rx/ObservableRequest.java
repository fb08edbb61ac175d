/*
 * Wraps a fixed Observable supplied by the caller. Every retry resubscribes to that same instance
 * through BaseRequest, using the configured schedulers.
 */
package com.tallerex.mobile2015.rx;

import rx.Observable;

public class ObservableRequest extends BaseRequest {

    private final Observable observable;

    public ObservableRequest(Observable observable, SchedulerProvider schedulers) {
        super(schedulers);
        this.observable = observable;
    }

    @Override
    protected Observable createObservable() {
        return observable;
    }

    public void retry() {
        super.resubscribe();
    }
}
