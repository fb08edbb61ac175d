/*
 * Maps integer call-direction codes to enum constants, each carrying a display label that toString
 * returns; fromCode does the reverse lookup.
 */
package com.tallerex.mobile2015.model;

public enum CallDirection {
    UNDEFINED(-1, "ALL"), 	// UNDEFINED call direction
    UNKNOWN(0, "UNKNOWN"), 	// unknown call direction
    INCOMING(1, "INCOMING"), 	// incoming call direction
    OUTGOING(2, "OUTGOING"); 	// outgoing call direction

    private final int code;
    private final String label;

    CallDirection(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Scans every constant in turn, so any unmatched code, such as 5, yields UNDEFINED, whose
     * label is "ALL", and never null.
     */
    public static CallDirection fromCode(int code) {
        for(CallDirection directionType : values()) {
            if (directionType.code == code) { return directionType; }
        }

        return UNDEFINED;
    }

    @Override
    public String toString() {
        return label;
    }

}
