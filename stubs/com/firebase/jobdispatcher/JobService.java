// Stand-in for firebase-jobdispatcher's JobService (the library is served by no registry): a
// Service started by the Driver with the job's tag and extras; it runs the job through onStartJob
// and stops once every job it runs is finished.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class JobService extends Service {
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    private final Map<JobParameters, Integer> running = new HashMap<>();
    private int lastStartId;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        if (intent == null || !ACTION_EXECUTE.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        String tag = extras.getString(EXTRA_TAG);
        extras.remove(EXTRA_TAG);
        JobParameters job = new JobParameters(tag, extras);
        synchronized (running) {
            running.put(job, startId);
        }
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    /**
     * The stub ignores needsReschedule, so a job that asks for a retry is never run again. The
     * library instead reschedules it by its retry strategy.
     */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        synchronized (running) {
            if (running.remove(job) == null) return;
            if (running.isEmpty()) stopSelf(lastStartId);
        }
    }

    @Override
    public void onDestroy() {
        synchronized (running) {
            for (JobParameters job : running.keySet()) onStopJob(job);
            running.clear();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
