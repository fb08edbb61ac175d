/*
 * Keeps app data in sync through a FirebaseJobDispatcher and directly started intent services.
 * updateSyncJobs picks a path by sessionChecker.canNavigateBack(). The foreground path triggers a
 * full sync now, schedules recurring contacts, favorites, recents and forwarding jobs with windows
 * of seconds to minutes, and starts a ten-second handler loop for presence. The background path
 * stops that loop and schedules those four jobs plus a presence job, all with 11 to 12 hour
 * windows. Both paths stop every sync job instead when the token has expired or presence is
 * MANUAL_OFFLINE; the taskScheduled flag keeps repeated foreground updates from rescheduling.
 */
package com.tallerex.mobile2015.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.data.repository.AccessTokenManager;
import com.tallerex.mobile2015.dispatcher.jobs.DeleteLogsJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncAllIntentService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncContactsJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncFavoritesJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncForwardingJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncPresenceIntentService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncPresenceJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncRecentsJobService;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.repository.PresenceManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SyncJobScheduler {
    private static final Log2 LOG = Log2.forClass(SyncJobScheduler.class);
    /**
     * Package-private so PresenceSyncRunnable reposts with the same gap: 10 s is 10000 ms.
     */
    static final int presenceSyncDelayMs = (int) TimeUnit.SECONDS.toMillis(10);
    /**
     * SECONDS.toSeconds is the identity, so these four give 25 to 30 s windows for favorites and
     * forwarding.
     */
    private static final int favoritesForegroundMinSeconds = (int) TimeUnit.SECONDS.toSeconds(25);
    private static final int favoritesForegroundMaxSeconds = (int) TimeUnit.SECONDS.toSeconds(30);
    private static final int forwardingForegroundMinSeconds = (int) TimeUnit.SECONDS.toSeconds(25);
    private static final int forwardingForegroundMaxSeconds = (int) TimeUnit.SECONDS.toSeconds(30);
    /**
     * The value is in seconds: 4 min = 240, 5 min = 300.
     */
    private static final int recentsForegroundMinSeconds = (int) TimeUnit.MINUTES.toSeconds(4);
    private static final int recentsForegroundMaxSeconds = (int) TimeUnit.MINUTES.toSeconds(5);
    /**
     * Contacts foreground window: 540 to 600 s.
     */
    private static final int contactsForegroundMinSeconds = (int) TimeUnit.MINUTES.toSeconds(9);
    private static final int contactsForegroundMaxSeconds = (int) TimeUnit.MINUTES.toSeconds(10);
    /**
     * Shared by all five background jobs: 39600 to 43200 s, that is 11 to 12 hours.
     */
    private static final int backgroundMinSeconds = (int) TimeUnit.HOURS.toSeconds(11);
    private static final int backgroundMaxSeconds = (int) TimeUnit.HOURS.toSeconds(12);
    /**
     * Delete-logs window: 82800 to 86400 s.
     */
    private static final int deleteLogsMinSeconds = (int) TimeUnit.HOURS.toSeconds(23);
    private static final int deleteLogsMaxSeconds = (int) TimeUnit.HOURS.toSeconds(24);

    private final FirebaseJobDispatcher jobDispatcher;
    private AccessTokenManager tokenRepository;
    /**
     * Set once the foreground path has scheduled its jobs; stopSyncJobs2 and the background path
     * clear it so the next foreground update schedules again.
     */
    private boolean taskScheduled;

    /**
     * Package-private for PresenceSyncRunnable. The no-argument Handler binds to the Looper of the
     * thread that constructs this object, so that thread needs one, and presence ticks run on it.
     */
    Handler handler = new Handler();
    /**
     * One shared instance, so removeCallbacks in cancelPresenceSync finds whatever is pending,
     * including the runnable's own reposts.
     */
    private Runnable presenceSyncTask = new PresenceSyncRunnable(this);
    private PresenceManager presenceManager;
    private BackNavigationGuard sessionChecker;
    private Context context;

    public SyncJobScheduler(FirebaseJobDispatcher jobDispatcher,
                            AccessTokenManager tokenRepository,
                            BackNavigationGuard sessionChecker,
                            PresenceManager presenceManager,
                            Context context) {
        this.jobDispatcher = jobDispatcher;
        this.tokenRepository = tokenRepository;
        this.presenceManager = presenceManager;
        this.sessionChecker = sessionChecker;
        this.context = context;
    }

    private void cancelPresenceSync() {
        LOG.debug("cancelPresenceSyncHandler()");
        handler.removeCallbacks(presenceSyncTask);
    }

    private void startPresenceSync() {
        LOG.debug("startPresenceSyncHandler()");
        // Removing first keeps at most one pending tick; the first tick comes after the delay, not
        // at once.
        cancelPresenceSync();
        handler.postDelayed(presenceSyncTask, presenceSyncDelayMs);
    }

    public void scheduleSyncJobsAfterLogin2() {
        LOG.debug("scheduleSyncJobsAfterLogin()");
        // trigger a manual sync and then the recurrent ones after a successful login
        triggerSyncAllIfLoggedIn();
        updateSyncJobs();
    }

    public void cancelDeleteLogsJob() {
        // The dispatcher's result code is only logged; nothing else acts on it.
        int result = jobDispatcher.cancel(DeleteLogsJobService.recurrentTag);
        LOG.debug("result: "+ result);
    }

    public void stopSyncJobs2() {
        LOG.debug("stopSyncJobs()");
        // Cleared first so the next foreground update reschedules everything. Both immediate and
        // recurring tags of the five sync services are cancelled; the delete-logs job is left to
        // cancelDeleteLogsJob.
        taskScheduled = false;
        cancelPresenceSync();
        jobDispatcher.cancel(SyncForwardingJobService.immediateTag);
        jobDispatcher.cancel(SyncForwardingJobService.recurrentTag);
        jobDispatcher.cancel(SyncContactsJobService.immediateTag);
        jobDispatcher.cancel(SyncContactsJobService.recurrentTag);
        jobDispatcher.cancel(SyncRecentsJobService.immediateTag);
        jobDispatcher.cancel(SyncRecentsJobService.recurrentTag);
        jobDispatcher.cancel(SyncFavoritesJobService.immediateTag);
        jobDispatcher.cancel(SyncFavoritesJobService.recurrentTag);
        jobDispatcher.cancel(SyncPresenceJobService.immediateTag);
        jobDispatcher.cancel(SyncPresenceJobService.recurrentTag);
    }

    public void scheduleDeleteLogsJob() {
        LOG.debug("triggerDeleteLogsJob()");
        // Recurring with a fixed tag and replaceCurrent, so calling this again replaces the
        // scheduled job rather than adding a second.
        Job.Builder builder = jobDispatcher.newJobBuilder()
                .setService(DeleteLogsJobService.class)
                .setTag(DeleteLogsJobService.recurrentTag)
                .setReplaceCurrent(true)
                .setRecurring(true)
                .setTrigger(Trigger.executionWindow(deleteLogsMinSeconds, deleteLogsMaxSeconds))
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(new int[]{2});

        Job job = builder.build();
        jobDispatcher.schedule(job);
    }

    public void triggerPresenceSyncJobImmediately2() {
        LOG.debug("triggerPresenceSyncJobImmediately()");

        // Started directly as a service, not through the dispatcher, so no trigger window, retry
        // strategy or constraints apply; PresenceSyncRunnable calls this on every tick.
        context.startService(new Intent(context, SyncPresenceIntentService.class));
    }

    public void triggerRecentsSyncJobImmediately2() {
        LOG.debug("triggerRecentsSyncJobImmediately()");
        // One-shot job with a 0 to 1 s window under the immediate tag; replaceCurrent collapses
        // repeated calls into the latest job.
        Job.Builder builder = jobDispatcher.newJobBuilder()
                .setService(SyncRecentsJobService.class)
                .setTag(SyncRecentsJobService.immediateTag)
                .setReplaceCurrent(true)
                .setTrigger(Trigger.executionWindow(0, 1))
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(new int[]{2});
        Job job = builder.build();
        jobDispatcher.schedule(job);
    }

    public void triggerSyncAllNow2() {
        LOG.debug("triggerSyncAllNow()");
        // Presence is started first, then SyncAllIntentService.
        triggerPresenceSyncJobImmediately2();
        context.startService(new Intent(context, SyncAllIntentService.class));
    }

    public void triggerSyncAllIfLoggedIn() {
        // Syncs only when sessionChecker.canNavigateBack() is true; otherwise nothing happens.
        if (sessionChecker.canNavigateBack()) {
            triggerSyncAllNow2();
        }
    }

    public void updateSyncJobs() {
        // The same check chooses between the short foreground windows and the 11 to 12 hour
        // background ones.
        if (sessionChecker.canNavigateBack()) {
            updateSyncJobsForForeground2();
        } else {
            updateSyncJobsForBackground2();
        }
    }

    public void updateSyncJobsForBackground2() {
        boolean isUserSetToOffline = presenceManager.getPresenceState() == PresenceState.MANUAL_OFFLINE;
        boolean hasTokenExpired = tokenRepository.hasTokenExpired();
        LOG.debug("updateSyncJobsForBackground() isUserSetToOffline: "+ isUserSetToOffline + ", hasTokenExpired :" + hasTokenExpired);
        // Example: an expired token, or MANUAL_OFFLINE presence even with a valid token, takes the
        // else branch and cancels all sync jobs.
        if (!hasTokenExpired && !isUserSetToOffline) {
            LOG.debug("updateSyncJobsForBackground() - set");

            // Stopping the handler loop and clearing taskScheduled means background presence comes
            // only from the recurring job below, and a return to the foreground schedules the
            // short windows again.
            cancelPresenceSync();

            taskScheduled = false;

            // Each background job reuses the recurrentTag of the foreground path, so with
            // replaceCurrent it replaces the foreground schedule for that service.
            Job.Builder builder = jobDispatcher.newJobBuilder()
                    .setLifetime(2)
                    .setService(SyncPresenceJobService.class)
                    .setTag(SyncPresenceJobService.recurrentTag)
                    .setReplaceCurrent(true)
                    .setRecurring(true)
                    .setTrigger(Trigger.executionWindow(backgroundMinSeconds, backgroundMaxSeconds))
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .setConstraints(new int[]{2});
            Job presenceJob = builder.build();

            // Only the contacts job carries extras: the source flags built from STANDARD_SOURCES.
            builder = jobDispatcher.newJobBuilder()
                    .setLifetime(2)
                    .setService(SyncContactsJobService.class)
                    .setTag(SyncContactsJobService.recurrentTag)
                    .setReplaceCurrent(true)
                    .setRecurring(true)
                    .setTrigger(Trigger.executionWindow(backgroundMinSeconds, backgroundMaxSeconds))
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .setConstraints(new int[]{2})
                    .setExtras(buildContactSourceBundle(Arrays.asList(ContactSource.STANDARD_SOURCES)));
            Job contactsJob = builder.build();

            builder = jobDispatcher.newJobBuilder()
                    .setLifetime(2)
                    .setService(SyncFavoritesJobService.class)
                    .setTag(SyncFavoritesJobService.recurrentTag)
                    .setReplaceCurrent(true)
                    .setRecurring(true)
                    .setTrigger(Trigger.executionWindow(backgroundMinSeconds, backgroundMaxSeconds))
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .setConstraints(new int[]{2});
            Job favoritesJob = builder.build();

            builder = jobDispatcher.newJobBuilder()
                    .setLifetime(2)
                    .setService(SyncRecentsJobService.class)
                    .setTag(SyncRecentsJobService.recurrentTag)
                    .setReplaceCurrent(true)
                    .setRecurring(true)
                    .setTrigger(Trigger.executionWindow(backgroundMinSeconds, backgroundMaxSeconds))
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .setConstraints(new int[]{2});
            Job recentsJob = builder.build();

            builder = jobDispatcher.newJobBuilder()
                    .setLifetime(2)
                    .setService(SyncForwardingJobService.class)
                    .setTag(SyncForwardingJobService.recurrentTag)
                    .setReplaceCurrent(true)
                    .setRecurring(true)
                    .setTrigger(Trigger.executionWindow(backgroundMinSeconds, backgroundMaxSeconds))
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .setConstraints(new int[]{2});
            Job forwardingJob = builder.build();

            jobDispatcher.schedule(contactsJob);
            jobDispatcher.schedule(presenceJob);
            jobDispatcher.schedule(favoritesJob);
            jobDispatcher.schedule(recentsJob);
            jobDispatcher.schedule(forwardingJob);
        } else {
            LOG.debug("updateSyncJobsForBackground() - no token or offline mode -> no sync");
            stopSyncJobs2();
        }
    }

    /**
     * synchronized makes the check and set of taskScheduled atomic among concurrent callers of
     * this method, so two callers cannot both pass the check and schedule twice.
     */
    public synchronized void updateSyncJobsForForeground2() {
        boolean isUserSetToOffline = presenceManager.getPresenceState() == PresenceState.MANUAL_OFFLINE;
        boolean hasTokenExpired = tokenRepository.hasTokenExpired();
        LOG.debug("updateSyncJobsForForeground() isUserSetToOffline: "+ isUserSetToOffline + ", hasTokenExpired :" + hasTokenExpired + ", taskScheduled :" + taskScheduled);
        if (!hasTokenExpired && !isUserSetToOffline) {
            // Example: a second call while taskScheduled is true only logs; nothing is triggered
            // or rescheduled until a stop or the background path clears the flag.
            if(!this.taskScheduled) {
                this.taskScheduled = true;
                // Starts an immediate presence and full sync before the recurring jobs are built.
                triggerSyncAllNow2();
                LOG.debug("updateSyncJobsForForeground() - set");

                // No recurring presence job here: presence runs through the handler loop started
                // at the end.
                Job.Builder builder = jobDispatcher.newJobBuilder()
                        .setLifetime(2)
                        .setService(SyncContactsJobService.class)
                        .setTag(SyncContactsJobService.recurrentTag)
                        .setReplaceCurrent(true)
                        .setRecurring(true)
                        .setTrigger(Trigger.executionWindow(contactsForegroundMinSeconds, contactsForegroundMaxSeconds))
                        .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                        .setConstraints(new int[]{2})
                        .setExtras(buildContactSourceBundle(Arrays.asList(ContactSource.STANDARD_SOURCES)));
                Job contactsJob = builder.build();


                builder = jobDispatcher.newJobBuilder()
                        .setLifetime(2)
                        .setService(SyncFavoritesJobService.class)
                        .setTag(SyncFavoritesJobService.recurrentTag)
                        .setReplaceCurrent(true)
                        .setRecurring(true)
                        .setTrigger(Trigger.executionWindow(favoritesForegroundMinSeconds, favoritesForegroundMaxSeconds))
                        .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                        .setConstraints(new int[]{2});
                Job favoritesJob = builder.build();


                builder = jobDispatcher.newJobBuilder()
                        .setLifetime(2)
                        .setService(SyncRecentsJobService.class)
                        .setTag(SyncRecentsJobService.recurrentTag)
                        .setReplaceCurrent(true)
                        .setRecurring(true)
                        .setTrigger(Trigger.executionWindow(recentsForegroundMinSeconds, recentsForegroundMaxSeconds))
                        .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                        .setConstraints(new int[]{2});
                Job recentsJob = builder.build();

                builder = jobDispatcher.newJobBuilder()
                        .setLifetime(2)
                        .setService(SyncForwardingJobService.class)
                        .setTag(SyncForwardingJobService.recurrentTag)
                        .setReplaceCurrent(true)
                        .setRecurring(true)
                        .setTrigger(Trigger.executionWindow(forwardingForegroundMinSeconds, forwardingForegroundMaxSeconds))
                        .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                        .setConstraints(new int[]{2});
                Job forwardingJob = builder.build();

                jobDispatcher.schedule(contactsJob);
                jobDispatcher.schedule(recentsJob);
                jobDispatcher.schedule(forwardingJob);
                jobDispatcher.schedule(favoritesJob);
                // The first handler tick comes 10 s later; triggerSyncAllNow2 above already
                // covered the immediate presence sync.
                startPresenceSync();
            }
        } else {
            LOG.debug("updateSyncJobsForForeground() - no token or offline mode -> no sync");
            stopSyncJobs2();
        }
    }

    public void triggerContactSyncJobImmediately2(ContactSource... contactSources) {
        LOG.debug("triggerContactSyncJobImmediately()");
        // With no sources given the bundle is empty, so the job runs with no source flags.
        Bundle contactSourceBundle = buildContactSourceBundle(Arrays.asList(contactSources));

        // Uses the immediate tag, separate from the recurring one, so this one-shot 0 to 1 s job
        // does not replace the recurring contacts schedule.
        Job.Builder builder = jobDispatcher.newJobBuilder()
                .setService(SyncContactsJobService.class)
                .setTag(SyncContactsJobService.immediateTag)
                .setReplaceCurrent(true)
                .setTrigger(Trigger.executionWindow(0, 1))
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(new int[]{2})
                .setExtras(contactSourceBundle);

        Job job = builder.build();
        jobDispatcher.schedule(job);
    }

    private Bundle buildContactSourceBundle(List<ContactSource> sources) {
        // Only sources present in the list add a key, set to true; absent sources leave no key
        // rather than false. Example: [LOCAL, SWYX] yields LOCAL_CONTACT_SOURCE and
        // SWYX_CONTACT_SOURCE only. Duplicates just rewrite the same key.
        Bundle bundle = new Bundle();
        if (sources.contains(ContactSource.LOCAL)) {
            bundle.putBoolean("LOCAL_CONTACT_SOURCE", true);
        }
        if (sources.contains(ContactSource.XING)) {
            bundle.putBoolean("XING_CONTACT_SOURCE", true);
        }
        if (sources.contains(ContactSource.SWYX)) {
            bundle.putBoolean("SWYX_CONTACT_SOURCE", true);
        }
        if (sources.contains(ContactSource.SWYX_GLOBAL)) {
            bundle.putBoolean("SWYX_GLOBAL_CONTACT_SOURCE", true);
        }
        // ALL_SORUCES sets all four keys whatever else the list holds.
        if (sources.contains(ContactSource.ALL_SORUCES)) {
            bundle.putBoolean("LOCAL_CONTACT_SOURCE", true);
            bundle.putBoolean("XING_CONTACT_SOURCE", true);
            bundle.putBoolean("SWYX_CONTACT_SOURCE", true);
            bundle.putBoolean("SWYX_GLOBAL_CONTACT_SOURCE", true);
        }
        return bundle;
    }
}
