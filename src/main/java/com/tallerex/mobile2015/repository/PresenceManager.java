/*
 * Holds the logged-in user together with presence state, location, image URI, user message and
 * service version. PresenceController passes every locally requested presence state to
 * setPresenceState, including MANUAL_OFFLINE and LOGGEDOFF, whatever it stored in the session.
 */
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

    /**
     * Lets callers check for a user without fetching one.
     */
    boolean hasLoggedInUser();

    PresenceState getPresenceState();

    ServerConfig getLocation();

    String getImageUri();

    void setUserMessage(String userMessage);

    void setPresenceState(PresenceState presenceState);

    boolean isLoggedInUser(Contact contact);

    /**
     * The logged-in user is always set together with a peer role.
     */
    void setLoggedInUser(ContactDraft contactDraft, PeerRole peerRole);

    void setStopRetryConnection(boolean stopRetryConnection);

    /**
     * Asynchronous counterpart to getLoggedInUser, emitting the user through an Observable.
     */
    Observable<ContactDraft> fetchLoggedInUser();

    void removeLoggedInUser();

    void setImageUri(String imageUri);

    /**
     * Raw Observable: the emitted item type is not declared, so subscribers receive Object.
     */
    Observable observeLoggedInUserChanged();
}
