/*
 * Presence states with codes 0 to 6. fromCode scans every value in order and falls back to
 * UNKNOWN, which is also code 0, for any code that is not listed.
 */
package com.tallerex.mobile2015.contacts.model;

public enum PresenceState {

    UNKNOWN(0), AVAILABLE(1), ACTIVE(2), LOGGEDOFF(3), AWAY(4), DO_NOT_DISTURB(5), MANUAL_OFFLINE(6);

    public static PresenceState fromCode(int code) {
        for (PresenceState value : PresenceState.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }

    private final int code;


    private PresenceState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
