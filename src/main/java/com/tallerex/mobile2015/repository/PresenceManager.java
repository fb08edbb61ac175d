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

    ContactDraft getCallStatus();

    boolean isOnCall();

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
     * Call status is always set together with a peer role.
     */
    void setCallStatus(ContactDraft contactDraft, PeerRole localSource);

    void setStopRetryConnection(boolean status);

    Observable<ContactDraft> observeCallStatus();

    void refresh();

    void setImageUri(String imageUri);

    Observable observePresence();
}
