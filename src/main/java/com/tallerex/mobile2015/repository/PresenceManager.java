package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model2.PeerRole;
import com.tallerex.mobile2015.model2.ServerConfig;
import com.tallerex.mobile2015.model2.Version;

import rx.Observable;

public interface PresenceManager {
    Version getServiceVersion();

    ContactDraft getLoggedInUser();

    boolean hasLoggedInUser();

    PresenceState getPresenceState();

    ServerConfig getLocation();

    String getImageUri();

    void setStatusText(String statusText);

    /**
     * PresenceController calls this on every local update, including LOGGEDOFF and MANUAL_OFFLINE.
     */
    void setPresenceState2(PresenceState presenceState);

    /**
     * Separate from PresenceController.ensureAccount, which only checks for null.
     */
    boolean isAccountValid(Contact account);

    /**
     * The logged-in user is always set together with a peer role.
     */
    void setLoggedInUser(ContactDraft contactDraft, PeerRole peerRole);

    void setStopRetryConnection(boolean status);

    Observable<ContactDraft> fetchLoggedInUser();

    void removeLoggedInUser();

    void setImageUri(String imageUri);

    Observable observePresence();
}
