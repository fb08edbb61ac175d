/*
 * Runs a scheduled job that deletes old log files through an injected LogReporter. onCreate builds
 * a JobServicesComponent from the application's component and injects logCleaner and context;
 * onStartJob then calls deleteOldFiles with that context. A stop never asks the dispatcher to
 * reschedule.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import android.content.Context;

import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.JobParameters;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.JobServicesComponent;
import com.tallerex.mobile2015.dialing.LogReporter;

public class DeleteLogsJobService extends SimpleJobService {
    private static final Log2 logger = Log2.forClass(DeleteLogsJobService.class);
    /**
     * Evaluates to "DeleteLogsJobService_RECURRENT", built from the simple class name.
     */
    public static final String recurrentTag = DeleteLogsJobService.class.getSimpleName() + "_RECURRENT";

    LogReporter logCleaner;
    Context context;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        super.onStartJob(jobParameters);

        logger.debug("Start delete old logs job");
        // deleteOldFiles is called directly here, before onStartJob returns true.
        logCleaner.deleteOldFiles(context);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        super.onStopJob(jobParameters);

        logger.debug("Stop delete old logs job");
        // Returning false tells the dispatcher not to reschedule the job after a stop.
        return false;
    }

    @Override
    public int onRunJob(JobParameters jobParameters) {
        // Reports success without doing any work, because the deletion already happens in
        // onStartJob.
        return RESULT_SUCCESS;
    }

    protected ApplicationComponent getComponent() {
        // Requires the application object to be a SwyxApplication; any other Application class
        // makes this cast throw ClassCastException.
        return ((SwyxApplication) getApplication()).getComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must finish before onStartJob runs, because logCleaner and context are null until then.
        JobServicesComponent.Builder builder = JobServicesComponent.builder();
        builder.setModule(getComponent());
        builder.build().injectDeleteLogsJobService(this);
    }

}
