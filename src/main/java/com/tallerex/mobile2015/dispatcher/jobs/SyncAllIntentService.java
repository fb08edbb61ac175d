/*
 * Starts four syncs for every intent it handles and takes their results through the four listener
 * interfaces it implements. onCreate injects the syncers, the AccountSettings flag store and the
 * EventBus from a JobServicesComponent. onHandleIntent gives each syncer a subscriber that wraps
 * this service, so results come back to the matching callback. Successful syncs post an EventBus
 * event; the favorites and contact callbacks clear their in-progress flags on success and failure
 * alike, and failures are only logged.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import android.app.IntentService;
import android.content.Intent;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.sync2.CompletionListener;
import com.tallerex.mobile2015.sync2.CompletionSubscriber;
import com.tallerex.mobile2015.sync2.ContactInfoListener;
import com.tallerex.mobile2015.sync2.ContactInfoSubscriber;
import com.tallerex.mobile2015.sync2.ContactUpdateListener;
import com.tallerex.mobile2015.sync2.ContactUpdateSubscriber;
import com.tallerex.mobile2015.sync2.ForwardingBooleanListener;
import com.tallerex.mobile2015.sync2.ForwardingBooleanSubscriber;
import com.tallerex.mobile2015.data.entity.eventbus.ContactsModifiedEvent;
import com.tallerex.mobile2015.data.entity.eventbus.FavoritesSyncEvent;
import com.tallerex.mobile2015.data.entity.eventbus.ForwardModifiedEvent;
import com.tallerex.mobile2015.data.entity.eventbus.RecentsModifiedEvent;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.calls.CallValueList;
import com.tallerex.mobile2015.contacts.DeleteContactsAction;
import com.tallerex.mobile2015.e.e.favorites.SyncFavoritesUseCase;
import com.tallerex.mobile2015.e.e.forwarding.SyncForwardingUseCase;
import com.tallerex.mobile2015.recents.SyncRecentsRequest;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.component.JobServicesComponent;

import java.util.Arrays;

public class SyncAllIntentService extends IntentService implements ForwardingBooleanListener, CompletionListener, ContactInfoListener, ContactUpdateListener {
    private static final Log2 logger = Log2.forClass(SyncAllIntentService.class);

    VoicemailService presenceSyncer;
    /**
     * A SyncRecentsRequest; the fetched call list comes back through onItem or onItemFailed.
     */
    SyncRecentsRequest recentsSyncState;
    /**
     * A SyncForwardingUseCase; its boolean change result comes back through onSyncResult or
     * onSyncFailed.
     */
    SyncForwardingUseCase favoritesSyncer;
    /**
     * A SyncFavoritesUseCase; completion comes back through onCompletion or onCompletionFailed.
     */
    SyncFavoritesUseCase recentsSyncer;
    /**
     * Holds the favorites and contact in-progress flags that the callbacks reset to false.
     */
    AccountSettings contactSyncState;
    EventBus eventBus;
    /**
     * A DeleteContactsAction; contact results come back through onContactsUpdated or
     * onContactsUpdateFailed.
     */
    DeleteContactsAction forwardingSyncer;

    public SyncAllIntentService() {
        // IntentService uses this name for its worker thread.
        super("SyncAllIntentService");
    }

    protected ApplicationComponent getComponent() {
        return ((SwyxApplication) getApplication()).getComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JobServicesComponent.Builder builder = JobServicesComponent.builder();
        builder.setModule(getComponent());
        // Runs before any intent is handled, so all syncers and the event bus are set by the time
        // onHandleIntent starts.
        builder.build().injectAllIntentService(this);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        logger.debug("startSyncAll");
        // Each of the four syncers gets its own subscriber type wrapping this service, and that
        // type decides which listener method receives the result.
        favoritesSyncer.subscribeWith(new ForwardingBooleanSubscriber(this), BaseRequest.emptyParams);
        // The subscriber is set before start, so it is in place when the favorites sync begins.
        recentsSyncer.setSubscriber(new CompletionSubscriber(this));
        recentsSyncer.start();
        recentsSyncState.subscribeWith(new ContactInfoSubscriber(this), BaseRequest.emptyParams);
        // The contact sync follows the same order: the subscriber first, then setContacts with the
        // standard sources.
        forwardingSyncer.setSubscriber(new ContactUpdateSubscriber(this));
        // Arrays.asList gives a fixed-size list view over ContactSource.STANDARD_SOURCES, so the
        // receiver can't add or remove entries.
        forwardingSyncer.setContacts(Arrays.asList(ContactSource.STANDARD_SOURCES));
    }

    @Override
    public void onSyncResult(boolean hasChanges) {
        logger.debug("onForwardingSyncDone()");
        // The event is posted only when the sync reports changes, tagged "Server2Client".
        if (hasChanges) eventBus.sendEvent2(new ForwardModifiedEvent("Server2Client"));
    }

    @Override
    public void onSyncFailed(String message) {
        // Logged at error level; no flag or event is touched for this sync.
        logger.error(message);
    }

    @Override
    public void onCompletion() {
        logger.debug("onFavoritesSyncDone()");
        // The favorites sync in-progress flag is cleared after both success and failure of the
        // favorites sync.
        contactSyncState.setFavoritesSyncInProgress(false);
        eventBus.sendEvent2(new FavoritesSyncEvent());
    }

    @Override
    public void onCompletionFailed(String message) {
        // Logged at debug level, and unlike onCompletion no FavoritesSyncEvent is posted.
        logger.debug("onFavoritesSyncError:" + message);
        contactSyncState.setFavoritesSyncInProgress(false);
    }

    @Override
    public void onItem(CallValueList calls) {
        logger.debug("onRecentsSyncDone()");
        // Posted on every successful result, carrying the received list as it came in.
        eventBus.sendEvent2(new RecentsModifiedEvent(calls));
    }

    @Override
    public void onItemFailed(String message) {
        logger.error(message);
    }

    @Override
    public void onContactsUpdated() {
        logger.debug("onContactSyncDone()");
        // The contact sync in-progress flag is cleared on both outcomes. Only success posts
        // ContactsModifiedEvent and unsubscribes.
        contactSyncState.setContactSyncInProgress(false);
        eventBus.sendEvent2(new ContactsModifiedEvent());
        forwardingSyncer.unsubscribe();
    }

    @Override
    public void onContactsUpdateFailed(String message) {
        logger.debug("onContactsSyncError");
        contactSyncState.setContactSyncInProgress(false);
    }
}
