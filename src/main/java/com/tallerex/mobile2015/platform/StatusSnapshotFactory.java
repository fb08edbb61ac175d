/*
 * Builds a new CallPreferences snapshot on each getViewModel call, reading current values from the
 * presence manager, session, SIP service and account settings. Nothing is cached, so each result
 * reflects the state at the moment of the call and is not updated afterwards.
 */
package com.tallerex.mobile2015.platform;

import com.tallerex.mobile2015.cache.ViewModelProvider;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.CallPreferences;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SipService;

public class StatusSnapshotFactory implements ViewModelProvider {

    private final AccountSettings accountSettings;
    private final PresenceSession session;
    private final PresenceManager presenceManager;
    private final SipService sipService;

    public StatusSnapshotFactory(
            AccountSettings accountSettings,
            PresenceSession session,
            PresenceManager presenceManager,
            SipService sipService){
        this.accountSettings = accountSettings;
        this.session = session;
        this.presenceManager = presenceManager;
        this.sipService = sipService;
    }

    @Override
    public CallPreferences getViewModel() {
        // A new object per call, so callers can change their copy without affecting others.
        CallPreferences prefs = new CallPreferences();
        prefs.loggedInUser = presenceManager.getLoggedInUser();
        prefs.imageUri = presenceManager.getImageUri();
        prefs.stopRetryConnection = session.isStopRetryConnection();
        prefs.manualOfflineMode = session.isManualOfflineMode();
        // The service version here comes from the session, not from presenceManager.
        prefs.serviceVersion = session.getServiceVersion();
        // Only ConnectionState.CONNECTED sets connected to true; every other state gives false.
        prefs.connected = sipService.getConnectionState() == ConnectionState.CONNECTED;
        prefs.forwardAllCallsEnabled = accountSettings.isForwardAllCallsEnabled();
        prefs.forwardNoReplyEnabled = accountSettings.isForwardNoReplyEnabled();
        prefs.forwardBusyEnabled = accountSettings.isForwardBusyEnabled();
        prefs.nameFormat = accountSettings.getNameFormat();
        prefs.contactNameSwapped = accountSettings.isContactNameSwapped();
        prefs.serverType = accountSettings.getEdition();
        return prefs;
    }
}
