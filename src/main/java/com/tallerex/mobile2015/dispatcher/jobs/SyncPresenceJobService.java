/*
 * Runs a presence refresh as a scheduled job. onStartJob saves the parameters, sets a
 * PresenceStatusSubscriber wrapping this service on the injected RestPresencePresenter and calls
 * refresh. Success is passed back to the presenter and then ends the job; failure is logged and
 * ends the job with a request to reschedule.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.JobParameters;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.sync2.PresenceStatusListener;
import com.tallerex.mobile2015.sync2.PresenceStatusSubscriber;
import com.tallerex.mobile2015.presence.RestPresencePresenter;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.JobServicesComponent;

public class SyncPresenceJobService extends SimpleJobService implements PresenceStatusListener {
    /**
     * The two tags evaluate to "SyncPresenceJobService_IMMEDIATE" and
     * "SyncPresenceJobService_RECURRENT".
     */
    public static final String immediateTag = SyncPresenceJobService.class.getSimpleName() + "_IMMEDIATE";
    public static final String recurrentTag = SyncPresenceJobService.class.getSimpleName() + "_RECURRENT";
    private static final Log2 logger = Log2.forClass(SyncPresenceJobService.class);

    RestPresencePresenter presenceSyncer;
    /**
     * Saved in onStartJob for the callbacks that call jobFinished.
     */
    private JobParameters jobParameters;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        logger.debug("onStartJob(): " + jobParameters.getTag());

        this.jobParameters = jobParameters;
        // The subscriber is set before refresh, so the result reaches this service.
        presenceSyncer.setSubscriber(new PresenceStatusSubscriber(this));
        presenceSyncer.refresh();
        // Returning true keeps the job active until a callback finishes it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        super.onStopJob(jobParameters);
        // Returning false means a stopped refresh is not rescheduled.
        return false;
    }

    @Override
    public void onPresenceSynced() {
        logger.debug("onPresenceStatusSyncDone()");
        presenceSyncer.onPresenceSynced();
        // The presenter is told first, and then the job ends without a reschedule.
        jobFinished(this.jobParameters, false);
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
        builder.build().injectPresenceJobService(this);
    }

    @Override
    public void onPresenceSyncFailed(String message) {
        logger.error(message);
        // Passing true asks the dispatcher to run the refresh again.
        jobFinished(this.jobParameters, true);
    }
}
