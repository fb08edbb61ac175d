/*
 * Retry policy for an Rx retryWhen stream: every error goes through a RetryHandler that shares
 * this object's attempt counter. Errors one and two schedule a timer of computeDelay seconds that
 * resubscribes, and the third error is passed on.
 */
package com.tallerex.mobile2015.platform.network;

import com.tallerex.mobile2015.core.exception.UnsupportedRetryPolicyException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements retry functionality for network requests.
 *
 */

public class RetryFunction implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int delaySeconds;
    private final int strategy;
    /**
     * Incremented by RetryHandler and never reset, so counts accumulate across all retries that
     * use this instance.
     */
    int attempts;
    final int maxAttempts;

    public RetryFunction(int strategy) {
        this.strategy = strategy;
        this.maxAttempts = 3;
        this.delaySeconds = 3;
        this.attempts = 0;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> input) {
        // One RetryHandler per emitted error stream, all pointing back at this instance's
        // counters.
        return input.flatMap(new RetryHandler(this));
    }

    /**
     * Called after attempts is incremented; any strategy other than 1 or 2 makes the retry stream
     * fail with UnsupportedRetryPolicyException.
     */
    int computeDelay() {
        switch (strategy) {
            // constant delay
            case 2:
                return delaySeconds;

            // delay grows with each attempt
            case 1:
                // With delaySeconds 3, the first retry waits 3 s and the second 6 s.
                return attempts * delaySeconds;

            default:
                throw new UnsupportedRetryPolicyException();
        }
    }
}
