// Stand-in for firebase-jobdispatcher's SimpleJobService (the library is served by no registry):
// a JobService whose onStartJob runs onRunJob on a worker thread and finishes the job with its result on the main thread.
package com.firebase.jobdispatcher;

import android.os.Handler;
import android.os.Looper;

public abstract class SimpleJobService extends JobService {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL_RETRY = 1;
    public static final int RESULT_FAIL_NORETRY = 2;

    public abstract int onRunJob(JobParameters job);

    @Override
    public boolean onStartJob(final JobParameters job) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int result = onRunJob(job);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // RESULT_FAIL_RETRY only sets needsReschedule, which this stub's
                        // jobFinished drops.
                        jobFinished(job, result == RESULT_FAIL_RETRY);
                    }
                });
            }
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
