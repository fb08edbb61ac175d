/*
 * Logs each Boolean the presence update emits at debug level, and each error together with its
 * throwable at error level; completion keeps the inherited empty body.
 */
package com.tallerex.mobile2015.service;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.rx.BaseSubscriber;

/**
 * Receives the outcome of the local presence change made by PresenceUpdateFunc on the service's
 * scheduler, and logs it; a failure ends here instead of reaching Rx's default error handler.
 */
class PresenceSubscriber extends BaseSubscriber<Boolean> {
    private static final Log2 log = Log2.forClass(PresenceSubscriber.class);
    final SwyxMobileService service;

    PresenceSubscriber(SwyxMobileService service) {
        this.service = service;
    }

    @Override
    public void onNext(Boolean saved) {
        // One log line per emitted value; true and false are both only logged, and no retry or
        // user message follows either.
        log.debug("presence saved: " + saved);
    }

    @Override
    public void onError(Throwable e) {
        log.error("presence not saved", e);
    }
}
