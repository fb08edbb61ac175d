/*
 * Runs the SyncForwardingUseCase as a scheduled job. onStartJob saves the parameters and
 * subscribes a ForwardingBooleanSubscriber wrapping this service, with BaseRequest.emptyParams.
 * onSyncResult posts ForwardModifiedEvent only when the result reports changes and then finishes
 * the job. onSyncFailed finishes the job with a request to reschedule it. The use case and the
 * event bus are injected in onCreate.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.JobParameters;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.sync2.ForwardingBooleanListener;
import com.tallerex.mobile2015.sync2.ForwardingBooleanSubscriber;
import com.tallerex.mobile2015.data.entity.eventbus.ForwardModifiedEvent;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.e.e.forwarding.SyncForwardingUseCase;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.JobServicesComponent;

public class SyncForwardingJobService extends SimpleJobService implements ForwardingBooleanListener {
    private static final Log2 logger = Log2.forClass(SyncForwardingJobService.class);
    /**
     * The two tags evaluate to "SyncForwardingJobService_IMMEDIATE" and
     * "SyncForwardingJobService_RECURRENT".
     */
    public static final String immediateTag = SyncForwardingJobService.class.getSimpleName() + "_IMMEDIATE";
    public static final String recurrentTag = SyncForwardingJobService.class.getSimpleName() + "_RECURRENT";
    /**
     * Saved so the later callbacks can pass the same parameters to jobFinished.
     */
    private JobParameters jobParameters;

    SyncForwardingUseCase forwardingSyncer;
    EventBus eventBus;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        logger.debug("onStartJob(): " + jobParameters.getTag());

        this.jobParameters = jobParameters;
        // The subscriber sends the boolean result to onSyncResult and errors to onSyncFailed.
        forwardingSyncer.subscribeWith(new ForwardingBooleanSubscriber(this), BaseRequest.emptyParams);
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
        builder.build().injectForwardingJobService(this);
    }

    @Override
    public void onSyncResult(boolean hasChanges) {
        if (hasChanges) {
            // For example, a hasChanges of false finishes the job without posting any event.
            eventBus.sendEvent2(new ForwardModifiedEvent("Server2Client"));
        }
        // Finishes without a reschedule whether or not anything changed.
        jobFinished(this.jobParameters, false);
    }

    @Override
    public void onSyncFailed(String message) {
        // The failure message is not used; true asks the dispatcher to run the job again.
        jobFinished(this.jobParameters, true);
    }
}
