// Stand-in for firebase-jobdispatcher's FirebaseJobDispatcher (the library is served by no
// registry): builds jobs and hands them to its Driver to schedule or cancel.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int CANCEL_RESULT_SUCCESS = 0;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Unlike the library, schedule makes no driver-availability check before handing the job to
     * the driver.
     */
    public int schedule(Job job) {
        return driver.schedule(job);
    }

    public int cancel(String tag) {
        return driver.cancel(tag);
    }
}
