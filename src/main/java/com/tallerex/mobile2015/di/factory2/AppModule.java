/*
 * Builds the app-wide objects from a stored application instance. Each create method constructs a
 * fresh object from the arguments it is handed, and the bind methods pass an implementation
 * straight through under an interface type. getContext and getAudioManager read from the stored
 * application. Factories such as ContextFactory, AudioControllerFactory2 and
 * RepositoryBindingFactory2 call these methods from their get(), pulling every argument from a
 * Provider. Call order therefore follows the argument lists: createAudioPolicy needs the
 * RingtonePlayer from createAudioRouter, which needs the BluetoothAudioManager from
 * createVolumeController. No method here caches its result.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import android.media.AudioManager;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.activities.CallVolumeObserver;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.domain.call.CallContextHolder;
import com.tallerex.mobile2015.data.repository.AccessTokenManager;
import com.tallerex.mobile2015.data.repository.AccountRepositoryImpl;
import com.tallerex.mobile2015.data.repository.ContactFavoritesRepository;
import com.tallerex.mobile2015.data.repository.ContactDataRepository;
import com.tallerex.mobile2015.data.repository.ContactStateImpl;
import com.tallerex.mobile2015.data.repository.CurrentUserRepository;
import com.tallerex.mobile2015.data.repository.PjsipManagerImpl;
import com.tallerex.mobile2015.data.repository.RecentCallsRepositoryImpl;
import com.tallerex.mobile2015.data.repository.contact.ContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.LocalContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.PhonebookContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.RemoteContactDatasource;
import com.tallerex.mobile2015.data.repository.contact.XingContactRepository;
import com.tallerex.mobile2015.data.repository.local.LocalContactRepository;
import com.tallerex.mobile2015.dialing.AudioModeChecker;
import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.dialing.ConditionalAction;
import com.tallerex.mobile2015.dialing.LogReporter;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.platform.network.ResponseProvider;
import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.platform.notification.NotificationPresenter;
import com.tallerex.mobile2015.prefs.AccountPreferences;
import com.tallerex.mobile2015.prefs.TelephonyStateListener;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.ChangePasswordRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.ZipFilesRequest;
import com.tallerex.mobile2015.sync.SyncJobScheduler;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.helper.ContactNameFormatter;

import java.util.ArrayList;
import java.util.List;

public class AppModule {

    /**
     * The module's only state, set once by the constructor. It is returned as the Context, queried
     * for the audio service and handed to RingtonePlayer, so every Context this module supplies is
     * the application itself.
     */
    private final SwyxApplication application;

    public AppModule(SwyxApplication app) {
        this.application = app;
    }

    /**
     * SwyxApplication is assignable to Context, so the stored object is returned as is and is the
     * same instance on every call.
     */
    Context getContext() {
        return application;
    }

    XingContactRepository createDataStore(Context context, AccountSettings settings) {
        return new XingContactRepository(context, settings);
    }

    public BrandLogoProvider createPresenter(AccountSettings settings) {
        return new BrandLogoProvider(settings);
    }

    public EventBus createCacheHelper(Context context) {
        return new EventBus(context);
    }

    /**
     * The dispatcher schedules through a GooglePlayDriver bound to the given context.
     */
    FirebaseJobDispatcher createJobDispatcher(Context context) {
        return new FirebaseJobDispatcher(new GooglePlayDriver(context));
    }

    NotificationPresenter createPreferences(Context context) {
        return new NotificationPresenter(context);
    }

    LocalContactDatasource createLocalStore(Context context, AccountSettings settings) {
        return new LocalContactDatasource(context, settings);
    }

    /**
     * AccountPreferences is the AccountSettings implementation used by every settings-taking
     * method here, and each call builds a new one.
     */
    AccountSettings createPlatformInfo(Context context) {
        return new AccountPreferences(context);
    }

    /**
     * Ignores any injected Context and asks the stored application. The cast is needed because
     * getSystemService returns Object.
     */
    public AudioManager getAudioManager() {
        return (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    }

    PhonebookContactDatasource createCallRepository(Provider<DataStore> repository, AccountSettings settings, AccountRepositoryImpl accountRepository) {
        return new PhonebookContactDatasource(repository, settings, accountRepository);
    }

    public CallContextHolder createDefaultConfig() {
        return new CallContextHolder();
    }

    /**
     * Casts the application context, so this throws ClassCastException if that object does not
     * implement BackNavigationGuard.
     */
    BackNavigationGuard getAppInstance(Context context) {
        return (BackNavigationGuard) context.getApplicationContext();
    }

    /**
     * Order is fixed as remote, xing, local, phonebook (index 0 to 3). A new ArrayList is made on
     * each call, so a caller may change its copy without affecting others.
     */
    List<ContactDatasource> createAdapterList(RemoteContactDatasource remote, XingContactRepository xing,
                                              LocalContactDatasource local, PhonebookContactDatasource phonebook) {
        List<ContactDatasource> result = new ArrayList<>();
        result.add(remote);
        result.add(xing);
        result.add(local);
        result.add(phonebook);
        return result;
    }

    public BrandingManager createDispatcher(AccountSettings settings) {
        return new BrandingManager(settings);
    }

    public BluetoothAudioManager createVolumeController(AudioManager audioManager) {
        return new BluetoothAudioManager(audioManager);
    }

    ContactNameFormatter createConnectionHelper(AccountSettings settings) {
        return new ContactNameFormatter(settings);
    }

    com.tallerex.mobile2015.data.repository.local.ContactRepository createStorageBackend(Context context) {
        return new LocalContactRepository(context);
    }

    /**
     * Passes this module itself, along with the config, into the returned provider.
     */
    public Provider<CallTracker> createCallTracker(CallContextHolder config) {
        return new DelegatingProvider(this, config);
    }

    /**
     * The BaseRequest handed out is a ChangePasswordRequest built from the scheduler and the
     * DataStore provider.
     */
    BaseRequest createRequestHandler(SchedulerProvider schedulerProvider, Provider<DataStore> factory) {
        return new ChangePasswordRequest(schedulerProvider, factory);
    }

    ZipFilesRequest createRegistry(SchedulerProvider schedulerProvider) {
        return new ZipFilesRequest(schedulerProvider);
    }

    LogReporter createRingtoneController(ZipFilesRequest requestManager) {
        return new LogReporter(requestManager);
    }

    public LogToggle createLogToggle(AccountSettings settings, SyncJobScheduler jobScheduler) {
        return new LogToggle(settings, jobScheduler);
    }

    /**
     * Uses the stored application directly rather than an injected Context.
     */
    public RingtonePlayer createAudioRouter(BluetoothAudioManager volumeController, AudioManager audioManager) {
        return new RingtonePlayer(application, volumeController, audioManager);
    }

    public AudioModeChecker createAudioFocus(AudioManager audioManager) {
        return new AudioModeChecker(audioManager);
    }

    /**
     * Combines the player and checker built by createAudioRouter and createAudioFocus.
     */
    public ConditionalAction createAudioPolicy(RingtonePlayer player, AudioModeChecker checker) {
        return new ConditionalAction(player, checker);
    }

    CallVolumeObserver createCallNotifier(Context context, AudioManager audioManager) {
        return new CallVolumeObserver(context, audioManager);
    }

    /**
     * Arguments are reordered for the constructor: presenceManager is second here but passed
     * fourth, after backNavigationGuard. Keep both orders in mind when changing either signature.
     */
    SyncJobScheduler createSyncService(FirebaseJobDispatcher jobDispatcher, PresenceManager presenceManager,
                                       AccessTokenManager accessTokenManager, BackNavigationGuard backNavigationGuard, Context context) {
        return new SyncJobScheduler(jobDispatcher, accessTokenManager, backNavigationGuard, presenceManager, context);
    }

    // The following methods expose an implementation under its interface type.
    ResponseProvider bindRecorder(ResponseProvider callEventSource) {
        // Each bind method returns its argument unchanged, so the interface and the implementation
        // resolve to the very same object.
        return callEventSource;
    }

    PresenceSession bindAccountService(AccountRepositoryImpl accountService) {
        return accountService;
    }

    SettingsStore bindContactSource(ContactStateImpl contactSource) {
        return contactSource;
    }

    ContactRepository bindCallRepository(ContactDataRepository callRepository) {
        return callRepository;
    }

    PresenceManager bindSettingsSource(CurrentUserRepository currentUserSource) {
        return currentUserSource;
    }

    GroupRepository bindMediaSource(ContactFavoritesRepository mediaSource) {
        return mediaSource;
    }

    ConnectionMonitor bindDeviceSource(TelephonyStateListener deviceSource) {
        return deviceSource;
    }

    SipService bindPjsipManager(PjsipManagerImpl pjsipManager) {
        return pjsipManager;
    }

    VoicemailService bindNotificationSource(RecentCallsRepositoryImpl notificationSource) {
        return notificationSource;
    }
}
