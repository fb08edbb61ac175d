/*
 * Deferred warn-level write with a cause: the captured message and throwable reach the SLF4J
 * logger named by the tag only when the AsyncLogger worker runs call, and SLF4J records the
 * throwable alongside the message.
 */
package com.tallerex.mobile2015.logging;

import org.slf4j.LoggerFactory;

import rx.functions.Action0;

class WarnThrowableAction implements Action0 {
    final AsyncLogger logger;
    final String tag;
    final String message;
    final Throwable throwable;

    WarnThrowableAction(AsyncLogger logger, String tag, String message, Throwable throwable) {
        this.logger = logger;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public void call() {
        LoggerFactory.getLogger(this.tag).warn(this.message, this.throwable);
    }
}
