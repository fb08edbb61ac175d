// Stand-in for firebase-jobdispatcher's JobTrigger (the library is served by no registry): an
// execution window in seconds.
package com.firebase.jobdispatcher;

public class JobTrigger {
    private final int windowStart;
    private final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    /**
     * The stub gives no getter for windowEnd, unlike the library's execution-window trigger, so
     * the window end is never read.
     */
    public int getWindowStart() { return windowStart; }
}
