/*
 * Runs a favorites sync as a scheduled job. onStartJob saves the parameters, marks the favorites
 * sync as in progress, sets a CompletionSubscriber wrapping this service on the injected
 * SyncFavoritesUseCase and starts it. onCompletion or onCompletionFailed clears the flag and calls
 * jobFinished. Only success posts FavoritesSyncEvent, and only failure asks for a reschedule.
 * Dependencies come from the JobServicesComponent built in onCreate.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.JobParameters;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.sync2.CompletionListener;
import com.tallerex.mobile2015.sync2.CompletionSubscriber;
import com.tallerex.mobile2015.data.entity.eventbus.FavoritesSyncEvent;
import com.tallerex.mobile2015.e.e.favorites.SyncFavoritesUseCase;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.JobServicesComponent;

public class SyncFavoritesJobService extends SimpleJobService implements CompletionListener {
    private static final Log2 logger = Log2.forClass(SyncFavoritesJobService.class);
    /**
     * The two tags evaluate to "SyncFavoritesJobService_IMMEDIATE" and
     * "SyncFavoritesJobService_RECURRENT".
     */
    public static final String immediateTag = SyncFavoritesJobService.class.getSimpleName() + "_IMMEDIATE";
    public static final String recurrentTag = SyncFavoritesJobService.class.getSimpleName() + "_RECURRENT";
    /**
     * Kept for the callbacks, which need the running job's parameters to call jobFinished.
     */
    private JobParameters jobParameters;

    AccountSettings favoritesSyncState;
    SyncFavoritesUseCase favoritesSyncer;
    EventBus eventBus;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        logger.debug("onStartJob(): " + jobParameters.getTag());

        this.jobParameters = jobParameters;
        // The favorites sync in-progress flag stays true while the sync runs, and both callbacks
        // reset it to false.
        favoritesSyncState.setFavoritesSyncInProgress(true);
        // Must come before start so the completion or failure reaches this service.
        favoritesSyncer.setSubscriber(new CompletionSubscriber(this));
        favoritesSyncer.start();

        // Returning true keeps the job active until a callback calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        super.onStopJob(jobParameters);
        // Returning false means a stopped job is not rescheduled.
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
        builder.build().injectFavoritesJobService(this);
    }

    @Override
    public void onCompletion() {
        logger.debug("onFavoritesSyncDone()");
        favoritesSyncState.setFavoritesSyncInProgress(false);
        eventBus.sendEvent2(new FavoritesSyncEvent());
        // Called after the flag is cleared and the event is posted; needsReschedule false ends
        // this run.
        jobFinished(this.jobParameters, false);
    }

    @Override
    public void onCompletionFailed(String message) {
        // Logged only at debug level; true on the next line requests another run.
        logger.debug("onFavoritesSyncError:" + message);
        favoritesSyncState.setFavoritesSyncInProgress(false);
        jobFinished(this.jobParameters, true);
    }
}
