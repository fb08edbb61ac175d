/*
 * Builds a PresenceConfiguration request from a contact's presence state and a status text,
 * setting the away flag, the do-not-disturb flag and the login device type.
 */
package com.tallerex.mobile2015.cache;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.model2.PresenceConfiguration;

public class StatusRequestBuilder {

    public PresenceConfiguration toStatusRequest(Contact contact, String statusText) {
        // Switching on a null presence state throws NullPointerException.
        switch (contact.getPresenceState()) {
            case AVAILABLE:
                // AVAILABLE, AWAY and DO_NOT_DISTURB all send device type 8. Every other state
                // sends null with both flags false.
                return createStatus(false, false, 8, statusText);
            case AWAY:
                return createStatus(true, false, 8, statusText);
            case DO_NOT_DISTURB:
                return createStatus(false, true, 8, statusText);
            default:
                return createStatus(false, false, null, statusText);
        }
    }

    private PresenceConfiguration createStatus(boolean away, boolean dnd, Integer loginDeviceType, String statusText) {
        PresenceConfiguration statusRequest = new PresenceConfiguration();
        statusRequest.setIsAway(away);
        statusRequest.setDoNotDisturb(dnd);
        statusRequest.setLoginDeviceType(loginDeviceType);
        // The status text goes into the away text for every state, not only AWAY.
        statusRequest.setAwayText(statusText);
        return statusRequest;
    }
}
