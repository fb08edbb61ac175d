/*
 * Maps each call context mode to a fixed integer code and looks a mode up from its code.
 */
package com.tallerex.mobile2015.model;

/**
 * Enum for the call context mode
 */
public enum CallMode {
    UNDEFINED(0), CALL(1), REDIRECT_CALL(2), SELECT_FORWARDING(3), SEND_TONES(4), ADD_TO_CALL(5);

    private final int value;

    private CallMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans every constant in turn. An unmatched code, such as 6 or -1, returns null rather than
     * UNDEFINED, so callers must check for null.
     */
    public static CallMode fromValue(int v) {
        for (CallMode c : CallMode.values()) {
            if (c.value == v) {
                return c;
            }
        }
        return null;
    }
}
