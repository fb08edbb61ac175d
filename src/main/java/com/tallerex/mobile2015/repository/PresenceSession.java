/*
 * Session state for presence: current user, presence state, service version, image URI, manual
 * offline and stop-retry flags, and a pending login state intent. PresenceController writes a
 * presence state here only while manual offline mode or stopped retries are on. tryToReconnect
 * clears the stop-retry flag whenever it sets a state.
 */
package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model2.Version;

import rx.Observable;

public interface PresenceSession {
    String getImageUri();

    boolean isManualOfflineMode();

    void setImageUri(String imageUri);

    void setServiceVersion(Version serviceVersion);

    void setCurrentUser(ContactDraft contactDraft);

    void setPresenceState(PresenceState presenceState);

    void removeCurrentUser();

    Version getServiceVersion();

    ContactDraft getCurrentUser();

    void setStopRetryConnection(boolean stopRetryConnection);

    boolean isStopRetryConnection();

    /**
     * PresenceController sets this true on manual offline while not already in manual offline
     * mode, and false when it stores another state.
     */
    void setManualOfflineMode(boolean manualOfflineMode);

    /**
     * Raw Observable, so items from stop-retry changes arrive untyped.
     */
    Observable observeStopRetryConnection();

    String getPendingLoginStateIntent();

    void setPendingLoginStateIntent(String pendingLoginStateIntent);

    PresenceState getPresenceState();

    /**
     * Clears the stored version, separate from setting a new one through setServiceVersion.
     */
    void clearServiceVersion();
}
