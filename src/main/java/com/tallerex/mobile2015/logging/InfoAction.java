/*
 * Deferred info-level write: the constructor captures tag and message, and call, run later by the
 * AsyncLogger worker, passes the message to the SLF4J logger named by the tag.
 */
package com.tallerex.mobile2015.logging;

import org.slf4j.LoggerFactory;

import rx.functions.Action0;

class InfoAction implements Action0 {
    final AsyncLogger logger;
    final String tag;
    final String message;

    InfoAction(AsyncLogger logger, String tag, String message) {
        this.logger = logger;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void call() {
        LoggerFactory.getLogger(this.tag).info(this.message);
    }
}
