// Stand-in for firebase-jobdispatcher's RetryStrategy (the library is served by no registry).
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(1, 30, 3600);

    private final int policy;
    private final int initialBackoff;
    private final int maximumBackoff;

    private RetryStrategy(int policy, int initialBackoff, int maximumBackoff) {
        this.policy = policy;
        this.initialBackoff = initialBackoff;
        this.maximumBackoff = maximumBackoff;
    }
}
