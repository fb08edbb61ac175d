// Stand-in for firebase-jobdispatcher's RetryStrategy (the library is served by no registry): the
// back-off policy a job asks for; this stand-in's driver runs each job on its trigger alone.
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    /**
     * This stub carries no back-off policy or delays.
     */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();

    private RetryStrategy() {
    }
}
