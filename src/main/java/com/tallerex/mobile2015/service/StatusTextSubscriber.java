/*
 * Status-text counterpart of the presence subscriber: values are logged at debug level, errors
 * with their throwable at error level, and completion does nothing.
 */
package com.tallerex.mobile2015.service;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.rx.BaseSubscriber;

/**
 * Receives the outcome of the local status text change made by StatusUpdateFunc on the service's
 * scheduler, and logs it; a failure ends here instead of reaching Rx's default error handler.
 */
class StatusTextSubscriber extends BaseSubscriber<Boolean> {
    private static final Log2 log = Log2.forClass(StatusTextSubscriber.class);
    final SwyxMobileService service;

    StatusTextSubscriber(SwyxMobileService service) {
        this.service = service;
    }

    @Override
    public void onNext(Boolean saved) {
        log.debug("status text saved: " + saved);
    }

    @Override
    public void onError(Throwable e) {
        // Handling the error here ends the stream without a rethrow; passing the throwable rather
        // than only its message gives the logger the whole exception.
        log.error("status text not saved", e);
    }
}
