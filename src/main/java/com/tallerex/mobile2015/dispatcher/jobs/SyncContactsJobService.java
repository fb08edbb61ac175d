/*
 * Runs a contact sync as a scheduled job. onStartJob reads which contact sources to sync from the
 * job extras, marks the contact sync as in progress and hands the sources to the injected
 * DeleteContactsAction, with this service as subscriber. The job stays open until
 * onContactsUpdated or onContactsUpdateFailed calls jobFinished with the parameters saved in
 * onStartJob. Success posts ContactsModifiedEvent without a reschedule, while failure asks for
 * one. Dependencies are injected in onCreate from the application's component.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.JobParameters;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.sync2.ContactUpdateListener;
import com.tallerex.mobile2015.sync2.ContactUpdateSubscriber;
import com.tallerex.mobile2015.data.entity.eventbus.ContactsModifiedEvent;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.DeleteContactsAction;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.JobServicesComponent;

import java.util.ArrayList;
import java.util.List;

public class SyncContactsJobService extends SimpleJobService implements ContactUpdateListener {
    private static final Log2 logger = Log2.forClass(SyncContactsJobService.class);
    /**
     * The two tags evaluate to "SyncContactsJobService_IMMEDIATE" and
     * "SyncContactsJobService_RECURRENT".
     */
    public static final String immediateTag = SyncContactsJobService.class.getSimpleName() + "_IMMEDIATE";
    public static final String recurrentTag = SyncContactsJobService.class.getSimpleName() + "_RECURRENT";
    /**
     * Saved in onStartJob because the callbacks that end the job need the same parameters for
     * jobFinished.
     */
    private JobParameters jobParameters;

    AccountSettings contactSyncState;
    DeleteContactsAction contactSyncer;
    EventBus eventBus;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        logger.debug("onStartJob(): " + jobParameters.getTag());

        this.jobParameters = jobParameters;
        List<ContactSource> contactSource = getContactSources(this.jobParameters);
        // Logs only how many sources were selected, from 0 to 4.
        logger.debug("contactSources: " + contactSource.size());

        // The contact sync in-progress flag is set for the length of the sync, and both callbacks
        // clear it.
        contactSyncState.setContactSyncInProgress(true);
        // The subscriber is set before the sources are passed on, so it is in place for any result
        // that follows.
        contactSyncer.setSubscriber(new ContactUpdateSubscriber(this));
        contactSyncer.setContacts(contactSource);

        // Returning true keeps the job active after this method returns; it ends only through
        // jobFinished in a callback.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        logger.debug("onStopJob()");
        // Unlike the other job services here, the stop result is whatever SimpleJobService
        // returns.
        return super.onStopJob(jobParameters);
    }

    @Override
    public int onRunJob(JobParameters jobParameters) {
        // Reports success without doing any work, because the sync is driven from onStartJob.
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
        builder.build().injectContactsJobService(this);
    }

    private List<ContactSource> getContactSources(JobParameters jobParameters) {
        // Every source flag defaults to true, so missing extras select all four sources. For
        // example, extras holding only XING_CONTACT_SOURCE=false give [LOCAL, SWYX, SWYX_GLOBAL].
        boolean isLocal = jobParameters.getExtras().getBoolean("LOCAL_CONTACT_SOURCE", true);
        boolean isXing = jobParameters.getExtras().getBoolean("XING_CONTACT_SOURCE", true);
        boolean isSwyx = jobParameters.getExtras().getBoolean("SWYX_CONTACT_SOURCE", true);
        boolean isSwyxGlobal = jobParameters.getExtras().getBoolean("SWYX_GLOBAL_CONTACT_SOURCE", true);

        // Sources are added in the fixed order LOCAL, XING, SWYX, SWYX_GLOBAL; if all four flags
        // are false the list is empty.
        List<ContactSource> contactSources = new ArrayList<ContactSource>();

        if (isLocal) contactSources.add(ContactSource.LOCAL);
        if (isXing)  contactSources.add(ContactSource.XING);
        if (isSwyx)  contactSources.add(ContactSource.SWYX);
        if (isSwyxGlobal) contactSources.add(ContactSource.SWYX_GLOBAL);

        return contactSources;
    }

    @Override
    public void onContactsUpdated() {
        logger.debug("onContactSyncDone()");
        contactSyncState.setContactSyncInProgress(false);
        eventBus.sendEvent2(new ContactsModifiedEvent());
        // Unsubscribes before finishing, and needsReschedule false ends this run for good.
        contactSyncer.unsubscribe();
        jobFinished(this.jobParameters, false);
    }

    @Override
    public void onContactsUpdateFailed(String message) {
        logger.error(message);
        contactSyncState.setContactSyncInProgress(false);
        // Passing true asks the dispatcher to run the job again; no event is posted and the syncer
        // stays subscribed.
        jobFinished(this.jobParameters, true);
    }
}
