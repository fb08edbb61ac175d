/*
 * Decides for each error whether a retry happens after a delay. A NetworkUnavailableException
 * yields one item after ten minutes, which as a retryWhen signal triggers a resubscription. Any
 * other error is returned as an error stream, which ends the retrying.
 */
package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.core.exception.NetworkUnavailableException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class RetryDelayFunction implements Func1<Throwable, Observable<?>> {
    final RetryFunction retryHandler;

    RetryDelayFunction(RetryFunction retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        XingContactRepository.logger.debug("Throwable: " + throwable.getMessage());
        if (NetworkUnavailableException.class.isInstance(throwable)) {
            return Observable.just(null).delay(10, TimeUnit.MINUTES);
        }

        return Observable.error(throwable);
    }

}
