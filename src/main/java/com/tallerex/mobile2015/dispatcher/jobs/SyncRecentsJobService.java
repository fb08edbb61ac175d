/*
 * Runs the SyncRecentsRequest as a scheduled job. onStartJob saves the parameters and subscribes a
 * ContactInfoSubscriber wrapping this service, with BaseRequest.emptyParams. onItem posts
 * RecentsModifiedEvent carrying the received CallValueList and finishes the job. onItemFailed logs
 * the message and finishes the job with a request to reschedule it. Dependencies are injected in
 * onCreate from the application's component.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.JobParameters;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.sync2.ContactInfoListener;
import com.tallerex.mobile2015.sync2.ContactInfoSubscriber;
import com.tallerex.mobile2015.data.entity.eventbus.RecentsModifiedEvent;
import com.tallerex.mobile2015.calls.CallValueList;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.recents.SyncRecentsRequest;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.JobServicesComponent;

public class SyncRecentsJobService extends SimpleJobService implements ContactInfoListener {
    private static final Log2 logger = Log2.forClass(SyncRecentsJobService.class);
    /**
     * The two tags evaluate to "SyncRecentsJobService_IMMEDIATE" and
     * "SyncRecentsJobService_RECURRENT".
     */
    public static final String immediateTag = SyncRecentsJobService.class.getSimpleName() + "_IMMEDIATE";
    public static final String recurrentTag = SyncRecentsJobService.class.getSimpleName() + "_RECURRENT";
    /**
     * Saved so the callbacks can end this same job through jobFinished.
     */
    private JobParameters jobParameters;

    VoicemailService recentsSyncState;
    SyncRecentsRequest recentsSyncer;
    EventBus eventBus;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        logger.debug("onStartJob(): " + jobParameters.getTag());

        this.jobParameters = jobParameters;
        // The subscriber sends the call list to onItem and errors to onItemFailed.
        recentsSyncer.subscribeWith(new ContactInfoSubscriber(this), BaseRequest.emptyParams);
        // Returning true leaves the job active until one of those callbacks calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        super.onStopJob(jobParameters);
        // Returning false means a stopped sync is not rescheduled.
        return false;
    }

    @Override
    public int onRunJob(JobParameters jobParameters) {
        return RESULT_SUCCESS;
    }

    protected ApplicationComponent getComponent() {
        return ((SwyxApplication) getApplication()).getComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JobServicesComponent.Builder builder = JobServicesComponent.builder();
        builder.setModule(getComponent());
        builder.build().injectRecentsJobService(this);
    }

    @Override
    public void onItem(CallValueList calls) {
        // The event is posted before the job is finished, and needsReschedule false ends this run.
        eventBus.sendEvent2(new RecentsModifiedEvent(calls));
        jobFinished(this.jobParameters, false);
    }

    @Override
    public void onItemFailed(String message) {
        logger.error(message);
        // Passing true asks the dispatcher to run the job again; no event is posted.
        jobFinished(this.jobParameters, true);
    }
}
