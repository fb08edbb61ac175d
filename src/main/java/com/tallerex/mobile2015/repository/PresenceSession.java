package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model2.Version;

import rx.Observable;

public interface PresenceSession {
    String getServerUrl();

    boolean isOnline();

    void setPassword(String password);

    void setProfile(Version profile2);

    void setCallStatus(ContactDraft contactDraft);

    void setPresenceState(PresenceState presenceState);

    void reset();

    Version getProfile();

    ContactDraft getCallStatus();

    /**
     * PresenceController.tryToReconnect sets this false whenever it applies a state.
     */
    void setAutoLogin(boolean b);

    boolean isLoggedIn();

    /**
     * PresenceController sets this true on manual offline while not online, and false when it
     * stores another state.
     */
    void setRemembered(boolean b);

    Observable observeStatus();

    String getUserName();

    void setUserName(String userName);

    PresenceState getPresenceState();

    void clear();
}
