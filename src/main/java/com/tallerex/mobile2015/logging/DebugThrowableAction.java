/*
 * Deferred debug-level write of a throwable: when the AsyncLogger worker runs call, the SLF4J
 * logger named by the tag receives an empty message with the throwable attached.
 */
package com.tallerex.mobile2015.logging;

import org.slf4j.LoggerFactory;

import rx.functions.Action0;

class DebugThrowableAction implements Action0 {
    final AsyncLogger logger;
    final String tag;
    final Throwable throwable;

    DebugThrowableAction(AsyncLogger logger, String tag, Throwable throwable) {
        this.logger = logger;
        this.tag = tag;
        this.throwable = throwable;
    }

    @Override
    public void call() {
        LoggerFactory.getLogger(this.tag).debug("", this.throwable);
    }
}
