/*
 * Forwards SynchronizePresenceConfiguration values from an RxJava stream to a ResultCallback. Each
 * emitted value goes to handleMessage and an error goes to handleError, while completion is only
 * logged.
 */
package com.tallerex.mobile2015.forwarding.events;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.SynchronizePresenceConfiguration;

import rx.Subscriber;

public class ResultSubscriber extends Subscriber<SynchronizePresenceConfiguration> {
    private Log2 log = Log2.forClass(ResultSubscriber.class);
    private final ResultCallback callback;


    public ResultSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(SynchronizePresenceConfiguration response) {
        callback.handleMessage(response);
    }

    @Override
    public void onCompleted() {
        log.debug("onCompleted()");
    }

    @Override
    public void onError(Throwable e) {
        // The callback runs before the debug log, so if the handler throws, the log line is
        // skipped.
        callback.handleError(e);
        log.debug("onError(): " + e);
    }
}
