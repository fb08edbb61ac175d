/*
 * Exposes application-wide objects to the screen- and service-level components, which reach them
 * only through these accessors. The ComponentProvider adapter classes in this package each capture
 * an instance from a child builder and forward every get() to one accessor, wrapping the result in
 * Dagger's non-null check, so any accessor they call must not return null. The two inject methods
 * fill the fields of the application object and of app widgets instead of returning a value.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;
import android.media.AudioManager;

import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.activities.CallVolumeObserver;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.platform.notification.NotificationPresenter;
import com.tallerex.mobile2015.data.repository.AccessTokenManager;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.dialing.ConditionalAction;
import com.tallerex.mobile2015.dialing.LogReporter;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.domain.call.CallContextHolder;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;
import com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.ConnectionStatus;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.sync.SyncJobScheduler;
import com.tallerex.mobile2015.widget.BaseWidgetProvider;

import dagger.internal.Factory;

/**
 * Provider in these signatures is the app's rx Provider imported above, not javax.inject.Provider,
 * and Factory is Dagger's internal Factory; the adapter classes implement Dagger's Factory to turn
 * a single accessor into a javax.inject provider for a child component.
 */
public interface ApplicationComponent {

    PresenceSession getPresenceSession();

    CloudSessionService getCloudSessionService();

    /**
     * Two accessors cover DataStore: this one returns Dagger's Factory, while getDataStoreProvider
     * returns the rx Provider, which DaggerRecentsComponent holds inside a javax provider.
     */
    Factory<DataStore> getDataStoreFactory();

    ConnectionMonitor getConnectionMonitor();

    Provider<CallTracker> getCallTrackerProvider();

    BrandLogoProvider getBrandLogoProvider();

    ServiceEndpoint getServiceEndpoint();

    RingtonePlayer getRingtonePlayer();

    ObserveSchedulerSupplier getObserveSchedulerSupplier();

    ConditionalAction getConditionalAction();

    /**
     * Fills the application object's injected fields in place and returns nothing.
     */
    void injectSwyxApplication(SwyxApplication swyxApplication);

    /**
     * Takes the widget provider base type, so one method serves every subclass passed to it.
     */
    void injectWidget(BaseWidgetProvider baseSwyxAppWidgetProvider);

    BrandingManager getBrandingManager();

    SyncJobScheduler getSyncJobScheduler();

    Context context();

    /**
     * ComponentProviderSipService reaches SipService through this accessor.
     */
    SipService getSipService();

    SettingsStore getSettingsStore();

    LogReporter getLogReporter();

    CloudStateStore getCloudStateStore();

    PresenceManager getPresenceManager();

    VoicemailService getVoicemailService();

    CallContextHolder getCallContextHolder();

    GroupRepository getGroupRepository();

    EventBus getEventBus();

    BaseRequest getBaseRequest();

    LogToggle getLogToggle();

    AudioManager getAudioManager();

    Provider<DataStore> getDataStoreProvider();

    BluetoothAudioManager getBluetoothAudioManager();

    AccountSettings getAccountSettings();

    CallVolumeObserver getCallVolumeObserver();

    BackgroundExecutor getBackgroundExecutor();

    BackNavigationGuard getBackNavigationGuard();

    ConnectionStatus getConnectionStatus();

    SchedulerProvider getSchedulerProvider();

    NotificationPresenter getNotificationPresenter();

    ContactRepository getContactRepository();

    AccessTokenManager getAccessTokenManager();
}
