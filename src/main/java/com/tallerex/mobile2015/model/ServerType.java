/*
 * Enumerates server kinds keyed by integer code, with a reverse lookup by code.
 */
package com.tallerex.mobile2015.model;

public enum ServerType {

    UNKNOWN(0),
    SWYXWARE(1),
    SWYXWAREADVANCE(2),
    NETPHONE(3),
    DEUTSCHLANDLANSWYX(4);

    private final int code;

    ServerType(int code) {
        this.code = code;
    }

    /**
     * Unlike the other code lookups here, an unmatched code returns null rather than UNKNOWN, so
     * callers must handle null; code 0 gives UNKNOWN.
     */
    public static ServerType fromCode(int code) {
        for(ServerType serverType : values()) {
            if (serverType.code == code) { return serverType; }
        }

        return null;
    }

    @Override
    public String toString() {
        // Prints only the numeric code, for example "[Server=3]" for NETPHONE.
        return "[Server=" + code + "]";
    }
}
