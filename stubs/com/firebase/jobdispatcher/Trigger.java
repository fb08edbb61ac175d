// Stand-in for firebase-jobdispatcher's Trigger (the library is served by no registry).
package com.firebase.jobdispatcher;

public final class Trigger {
    private Trigger() {
    }

    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) throw new IllegalArgumentException("bad window");
        return new JobTrigger(windowStart, windowEnd);
    }
}
