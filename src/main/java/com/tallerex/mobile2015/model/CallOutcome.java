/*
 * Enumerates call outcomes keyed by integer code, with a reverse lookup by code and a toString
 * that returns each constant's label.
 */
package com.tallerex.mobile2015.model;

public enum CallOutcome {
    UNDEFINED(-1, "ALL"),
    ACCEPTED(0, "ACCEPTED"),
    NOT_ACCEPTED(1, "NOT_ACCEPTED"),
    FORWARDED(2, "FORWARDED"),
    BUSY(3, "BUSY"),
    FAILED(4, "FAILED"),
    FORWARDED_TO_VOICEMAIL(5, "FORWARDED_TO_VOICEMAIL"),
    UNKNOWN(6, "UNKNOWN");

    private final int code;
    private final String label;

    CallOutcome(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Unmatched codes, such as 7 or -2, fall back to UNDEFINED, which also owns code -1, so
     * callers never receive null.
     */
    public static CallOutcome fromCode(int code) {

        for(CallOutcome outcomeType : values()) {
            if (outcomeType.code == code) { return outcomeType; }
        }

        return UNDEFINED;
    }

    @Override
    public String toString() {
        return label;
    }
}
