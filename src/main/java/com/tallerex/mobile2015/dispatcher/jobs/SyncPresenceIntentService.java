/*
 * On each handled intent, points the injected RestPresencePresenter at a PresenceStatusSubscriber
 * wrapping this service and calls refresh. A successful sync goes back to the presenter through
 * its onPresenceSynced, and a failure is only logged. The presenter is injected in onCreate,
 * before any intent is handled.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import android.app.IntentService;
import android.content.Intent;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.sync2.PresenceStatusListener;
import com.tallerex.mobile2015.sync2.PresenceStatusSubscriber;
import com.tallerex.mobile2015.presence.RestPresencePresenter;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.JobServicesComponent;

public class SyncPresenceIntentService extends IntentService implements PresenceStatusListener {
    private static final Log2 logger = Log2.forClass(SyncPresenceIntentService.class);

    RestPresencePresenter presenceSyncer;

    public SyncPresenceIntentService() {
        super("SyncPresenceIntentService");
    }

    protected ApplicationComponent getComponent() {
        return ((SwyxApplication) getApplication()).getComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JobServicesComponent.Builder builder = JobServicesComponent.builder();
        builder.setModule(getComponent());
        builder.build().injectPresenceIntentService(this);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // The subscriber is replaced on every intent, before refresh, so the results reach this
        // service instance.
        presenceSyncer.setSubscriber(new PresenceStatusSubscriber(this));
        presenceSyncer.refresh();
    }

    @Override
    public void onPresenceSynced() {
        logger.debug("onPresenceStatusSyncDone()");
        // Passes the success back to the presenter that ran the refresh.
        presenceSyncer.onPresenceSynced();
    }

    @Override
    public void onPresenceSyncFailed(String message) {
        logger.error(message);
    }
}
