/*
 * Forwarding states with codes 0 to 2. fromCode scans every value and returns UNKNOWN for any code
 * that is not listed, such as 3.
 */
package com.tallerex.mobile2015.contacts.model;

public enum ForwardState {

    UNKNOWN(0), DISABLED(1), FORWARDING(2);

    public static ForwardState fromCode(int code) {
        for (ForwardState value : ForwardState.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }

    private final int code;


    private ForwardState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
