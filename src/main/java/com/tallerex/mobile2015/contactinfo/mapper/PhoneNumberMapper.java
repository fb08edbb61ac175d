/*
 * Turns a PresenceInfo into a new Credentials object. It copies the presence state and status
 * message, but a null presence state becomes PresenceState.UNKNOWN and a null status message
 * becomes an empty string, so callers get a defined value for both fields.
 */
package com.tallerex.mobile2015.contactinfo.mapper;

import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model.presence.Credentials;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.model.PresenceInfo;

public class PhoneNumberMapper implements Converter<Credentials, PresenceInfo> {

    @Override
    public Credentials convert(PresenceInfo presenceInfo) {
        Credentials credentials = new Credentials();
        if (presenceInfo.getPresenceState() != null) {
            credentials.setPresenceState(presenceInfo.getPresenceState());
        } else {
            credentials.setPresenceState(PresenceState.UNKNOWN);
        }
        if (presenceInfo.getStatusMessage() != null) {
            credentials.setUserMessage(presenceInfo.getStatusMessage());
        } else {
            credentials.setUserMessage("");
        }
        return credentials;
    }
}
