package com.tallerex.mobile2015.platform;

import com.tallerex.mobile2015.cache.ViewModelProvider;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.CallPreferences;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SipService;

/**
 * Builds a fresh CallPreferences snapshot on each call from the current account, session, manager
 * and service state.
 */
public class StatusSnapshotFactory implements ViewModelProvider {

    private final AccountSettings phone;
    private final PresenceSession session;
    private final PresenceManager versionInfo;
    private final SipService network;

    public StatusSnapshotFactory(
            AccountSettings phone,
            PresenceSession session,
            PresenceManager versionInfo,
            SipService network){
        this.phone = phone;
        this.session = session;
        this.versionInfo = versionInfo;
        this.network = network;
    }

    @Override
    public CallPreferences getViewModel() {
        // Every field is read at call time, so the returned object does not follow later state
        // changes and each call allocates a new one.
        CallPreferences prefs = new CallPreferences();
        prefs.loggedInUser = versionInfo.getCallStatus();
        prefs.imageUri = versionInfo.getImageUri();
        prefs.stopRetryConnection = session.isStopRetryConnection();
        prefs.manualOfflineMode = session.isManualOfflineMode();
        prefs.serviceVersion = session.getProfile();
        // True only when the reported state is exactly CONNECTED.
        prefs.connected = network.getCurrentCall() == ConnectionState.CONNECTED;
        prefs.forwardAllCallsEnabled = phone.isForwardAllCallsEnabled();
        prefs.forwardNoReplyEnabled = phone.isForwardNoReplyEnabled();
        prefs.forwardBusyEnabled = phone.isForwardBusyEnabled();
        prefs.nameFormat = phone.getNameFormat();
        prefs.contactNameSwapped = phone.isContactNameSwapped();
        prefs.serverType = phone.getEdition();
        return prefs;
    }
}
