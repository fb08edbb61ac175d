// Stand-in for firebase-jobdispatcher's GooglePlayDriver (the library is served by no registry).
// It keeps each scheduled job on a main-looper Handler and, when the job's window opens, starts its
// JobService through Context.startService with the job's tag and extras; a recurring job is posted again.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's GooglePlayDriver hands jobs to Google Play services, but this stub keeps them on
 * an in-process Handler. Jobs are therefore lost with the process, and constraints, lifetime,
 * retry strategy and the window end are all ignored.
 */
public class GooglePlayDriver implements Driver {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public synchronized int schedule(final Job job) {
        if (pending.containsKey(job.getTag()) && !job.shouldReplaceCurrent()) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        }
        cancel(job.getTag());
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (GooglePlayDriver.this) {
                    if (pending.get(job.getTag()) != this) return;
                    if (job.isRecurring()) {
                        handler.postDelayed(this, job.getTrigger().getWindowStart() * 1000L);
                    } else {
                        pending.remove(job.getTag());
                    }
                }
                Intent intent = new Intent(JobService.ACTION_EXECUTE).setClass(context, job.getService());
                if (job.getExtras() != null) intent.putExtras(job.getExtras());
                intent.putExtra(JobService.EXTRA_TAG, job.getTag());
                context.startService(intent);
            }
        };
        pending.put(job.getTag(), run);
        handler.postDelayed(run, job.getTrigger().getWindowStart() * 1000L);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    @Override
    public synchronized int cancel(String tag) {
        Runnable run = pending.remove(tag);
        if (run != null) handler.removeCallbacks(run);
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
