package com.tallerex.mobile2015.data.repository.contact;

import rx.Observable;
import rx.functions.Func1;

/**
 * Retry handler in the shape retryWhen takes. It turns the stream of errors into retry signals by
 * passing each error through RetryDelayFunction.
 */
class RetryFunction implements Func1<Observable<? extends Throwable>, Observable<?>> {
    final XingContactRepository owner;

    RetryFunction(XingContactRepository repo) {
        this.owner = repo;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        // Logged once each time the handler is applied, not once for each retry.
        XingContactRepository.logger.debug("retry");
        return observable.flatMap(new RetryDelayFunction(this));
    }
}
