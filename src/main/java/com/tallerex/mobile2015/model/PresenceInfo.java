/*
 * Mutable pair of a presence state and a status message with plain getters and setters; both
 * fields stay null until their setter is called.
 */
package com.tallerex.mobile2015.model;

import com.tallerex.mobile2015.contacts.model.PresenceState;

public class PresenceInfo {

    private PresenceState presenceState;
    private String statusMessage;

    public PresenceState getPresenceState() {
        return presenceState;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setPresenceState(PresenceState presenceState) {
        this.presenceState = presenceState;
    }

    public void setStatusMessage(String message) {
        this.statusMessage = message;
    }
}
