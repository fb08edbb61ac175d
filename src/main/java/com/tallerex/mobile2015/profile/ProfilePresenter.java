/*
 * Presenter for the user profile screen, and delegate of a serializable UserProfileViewModel.
 * onViewCreated subscribes an EventReceiver to the event bus and restores or creates the model.
 * onViewVisible binds the model to the view and asks the profile fetcher to fill it. That fetch
 * repeats after connection, forwarding-preference and logged-in-user changes, and after successful
 * image uploads. Delegate actions set a presence state, remember the previous one and hand the
 * model to the presence sync proxy. handleMessage or handleError then end the loading state, and
 * handleError also restores the remembered presence.
 */
package com.tallerex.mobile2015.profile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.contactimage.VersionChecks;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.data.restservice.PagingDefaults;
import com.tallerex.mobile2015.dialing.AlarmScheduler;
import com.tallerex.mobile2015.cache.ViewPresenter;
import com.tallerex.mobile2015.model2.SynchronizePresenceConfiguration;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.intents.ResetServiceIntent;
import com.tallerex.mobile2015.model.ServerType;
import com.tallerex.mobile2015.model.UserProfileViewModel;
import com.tallerex.mobile2015.presenter2.Presenter;
import com.tallerex.mobile2015.forwarding.events.EventReceiver;
import com.tallerex.mobile2015.forwarding.events.ForwardingEventListener;
import com.tallerex.mobile2015.forwarding.events.ResultCallback;
import com.tallerex.mobile2015.forwarding.events.ResultSubscriber;
import com.tallerex.mobile2015.forwarding.launcher.AttachmentLauncher;
import com.tallerex.mobile2015.view.ContextView;

public class ProfilePresenter implements
        Presenter<ContextView>,
        ProfileImageCallback,
        UserProfileViewModel.UserProfileDelegate,
        ForwardingEventListener,
        ResultCallback {

    private final Log2 logger = Log2.forClass(ProfilePresenter.class);
    private final Activity activity;
    private final PresenceSyncPresenter proxy;
    private final EventBus eventBus;
    private final AttachmentLauncher imageLauncher;
    private final ProfileImageView imageView;
    private final ViewPresenter<UserProfileViewModel> profileFetcher;
    private EventReceiver presenceListener;
    /**
     * Presence before the latest notifySelfPresenceChanged, kept so handleError can roll back.
     */
    private PresenceState lastPresence;
    private ContextView view;
    protected UserProfileViewModel viewModel;

    public ProfilePresenter(
            Activity activity,
            PresenceSyncPresenter proxy,
            EventBus eventBus,
            AttachmentLauncher imageLauncher,
            ProfileImageView imageView,
            ViewPresenter<UserProfileViewModel> profileFetcher) {

        this.activity = activity;
        this.proxy = proxy;
        this.eventBus = eventBus;
        this.imageLauncher = imageLauncher;
        this.imageView = imageView;
        this.profileFetcher = profileFetcher;
        // Registered in the constructor so upload results from the image view reach this
        // presenter.
        this.imageView.setPresenter(this);
    }

    /**
     * True only when a model exists, the user is connected, and the message is non-null and
     * differs from the current one; "Out" against "Out" gives false.
     */
    private boolean isUserMessageChanged(String message) {

        if (viewModel == null) {
            return false;
        }
        logger.debug("isUserMessageChanged(): message: " + message + " userMsg: " + viewModel.userMessage.get());
        if (!viewModel.isConnected.get()) {
            return false;
        }

        return message != null && !message.equals(viewModel.userMessage.get());
    }

    private void configureLayout() {
        logger.debug("configureLayout");

        view.bindModel(viewModel);
    }

    private void changePresenceConfiguration() {
        logger.debug("executeChangePresenceConfigurationUseCase()");
        // Loading stays true until handleMessage or handleError clears it.
        viewModel.isLoading.set(true);
        viewModel.updateStatusIndicators();
        viewModel.updatePresenceState();
        // Each change gets a new ResultSubscriber, so its result arrives in handleMessage or
        // handleError.
        proxy.setSubscriber(new ResultSubscriber(this));
        proxy.setViewModel(viewModel);
    }

    private void fetchUserProfile() {
        logger.debug("fetchUserProfile()");
        profileFetcher.present(viewModel);
    }

    public void onViewCreated(ContextView view, Bundle savedInstanceState) {
        logger.debug("onViewCreated()");

        this.view = view;
        this.view.refresh();

        presenceListener = new EventReceiver(this);
        // Removed again in onViewDestroyed.
        eventBus.subscribe2(presenceListener);

        if (savedInstanceState != null) {
            // Reads the key written by onSaveViewState; the delegate is assigned in both branches
            // so model callbacks reach this instance.
            viewModel = (UserProfileViewModel) savedInstanceState.getSerializable("viewModel");
            viewModel.delegate = this;
        } else {
            viewModel = new UserProfileViewModel();
            viewModel.delegate = this;
        }
    }

    public void onViewVisible(ContextView view) {
        logger.debug("onViewVisible");

        // The model is bound before fetching, so fetched values show up in the bound view.
        configureLayout();
        fetchUserProfile();
    }

    @Override
    public void onLoggedInUserModified() {
        logger.debug("onLoggedInUserModified");
        fetchUserProfile();
    }

    @Override
    public void connect() {

        // Changing the profile picture is only offered for supported server types or versions
        ServerType profileType = viewModel.profileState;
        // Allowed for two server types regardless of version, or for any server whose service
        // version VersionChecks accepts.
        if (profileType == ServerType.DEUTSCHLANDLANSWYX || profileType == ServerType.SWYXWAREADVANCE
                || VersionChecks.isWithinRange(viewModel.serviceVersion)) {
            // The chooser opens only while the view has storage permissions. Otherwise they are
            // requested.
            if (view.hasStoragePermissions()) {
                imageView.onImageProfileClicked();
            } else {
                view.requestStoragePermissions();
            }
        } else {
            String versionErrorMessage = activity.getResources()
                    .getString(R.string.functionality_change_profile_picture_available_with_server_XX_and_following);
            // The "{SERVERVERSION}" placeholder is filled with PagingDefaults.defaultPaging as
            // text.
            versionErrorMessage = versionErrorMessage.replace("{SERVERVERSION}", PagingDefaults.defaultPaging.toString());
            Toast.makeText(activity, versionErrorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void disconnect() {
        // These delegate actions map to fixed states: disconnect to AWAY, toggleSwapNames to
        // AVAILABLE, resetPrintOrderMode to MANUAL_OFFLINE, goOnline to DO_NOT_DISTURB.
        notifySelfPresenceChanged(PresenceState.AWAY);
    }

    @Override
    public void toggleForwardBusy() {
        // While disconnected, the tap does nothing.
        if (viewModel.isConnected.get()) {
            imageLauncher.openForwarding();
        }
    }

    @Override
    public void onUploadImageSuccessful() {
        logger.debug("onUploadImageSuccessful()");
        fetchUserProfile();
    }

    @Override
    public void toggleSwapNames() {
        notifySelfPresenceChanged(PresenceState.AVAILABLE);
    }

    @Override
    public void resetPrintOrderMode() {
        notifySelfPresenceChanged(PresenceState.MANUAL_OFFLINE);
    }

    @Override
    public void goOnline() {
        notifySelfPresenceChanged(PresenceState.DO_NOT_DISTURB);
    }

    public boolean isKeyboardVisible() {
        // Unlike setKeyboardVisible this has no null check, so it needs onViewCreated to have run.
        return viewModel.isKeyboardVisible.get();
    }

    public void onProxyDestroyed() {
        logger.debug("onProxyDestroyed");
    }

    public void updateTemporaryUserMessage(String temporaryUserMessage) {
        logger.debug("updateTemporaryUserMessage: " + temporaryUserMessage);
        // Only updates the model field; nothing here starts a sync.
        viewModel.temporaryUserMessage.set(temporaryUserMessage);
    }

    public void onUpdateSelfMessage(String message) {

        logger.debug("onUpdateSelfMessage()");

        // Unchanged, null or offline messages skip the sync.
        if (isUserMessageChanged(message)) {
            changePresenceConfiguration();
        }
    }

    @Override
    public void onConnectionModified() {
        logger.debug("onConnectionModified");
        fetchUserProfile();
    }

    @Override
    public void onForwardPreferencesModified() {
        logger.debug("onForwardPreferencesModified");
        fetchUserProfile();
    }

    public void setKeyboardVisible(boolean keyboardVisible) {
        if (viewModel != null) {
            viewModel.isKeyboardVisible.set(keyboardVisible);
        }
    }

    public void onSaveViewState(Bundle outState) {
        logger.debug("onSaveViewState(): " + viewModel.toString());
        // Read back under the same key in onViewCreated after recreation.
        outState.putSerializable("viewModel", viewModel);
    }

    public void onViewDestroyed(ContextView view) {
        logger.debug("onViewDestroyed");
        eventBus.unsubscribe2(presenceListener);
    }

    @Override
    public void onUploadImageError() {
        // An upload failure closes the view.
        view.finish();
    }

    private void notifySelfPresenceChanged(PresenceState presenceState) {

        logger.debug("notifySelfPresenceChanged()");

        // Saved before overwriting so handleError can restore it.
        lastPresence = viewModel.presenceState.get();

        // Leaving MANUAL_OFFLINE for any other state schedules an alarm at once. MANUAL_OFFLINE to
        // AVAILABLE schedules one; AWAY to AVAILABLE and MANUAL_OFFLINE to MANUAL_OFFLINE do not.
        if (lastPresence == PresenceState.MANUAL_OFFLINE && presenceState != PresenceState.MANUAL_OFFLINE) {
            logger.info("notifySelfPresenceChanged: goind from MANUAL_OFFLINE to " + presenceState.name());
            AlarmScheduler.scheduleAlarmNow(view.getContext());
        }

        viewModel.presenceState.set(presenceState);
        viewModel.updateStatusIndicators();
        changePresenceConfiguration();
    }

    public void onForwardPreferenceChanged(boolean enabled) {

        if (enabled) {
            // Enabling starts image picking; disabling does nothing.
            imageView.onImageProfileClicked();
        }
    }

    public void onStatusTextChanged(String str) {

        // Only exactly 140 characters shows the limit toast, so 139 and 141 do not; str must be
        // non-null.
        if (140 == str.length()) {
            Toast.makeText(activity, R.string.profile_statustext_maxlimit, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void handleError(Throwable throwable) {
        logger.debug("onError: " + throwable);

        // Restores the presence saved by the last notifySelfPresenceChanged and recomputes the
        // indicators.
        viewModel.presenceState.set(lastPresence);
        viewModel.updateStatusIndicators();
        viewModel.isLoading.set(false);
        viewModel.updatePresenceState();
    }

    @Override
    public void handleMessage(SynchronizePresenceConfiguration result) {

        viewModel.isLoading.set(false);
        viewModel.updatePresenceState();

        // A result reporting manual offline triggers a ResetServiceIntent broadcast; otherwise
        // only the loading state ends.
        if (result.presenceManualOffline) {
            logger.debug("onChangePresenceSuccessful() sendBroadcast: ResetServiceStateIntent");

            ResetServiceIntent resetServiceIntent = new ResetServiceIntent();
            activity.sendBroadcast(resetServiceIntent);
        }
    }
}
