package com.tallerex.mobile2015.model2;

/**
 * Server kinds with int values. fromValue scans values() for an equal value, so fromValue(3)
 * yields SWYXWARE100; toString prints "[Server=3]".
 */
public enum ServerType {
    UNKNOWN(0),
    STANDARD(1),
    AUTOMATICALLY(2),
    SWYXWARE100(3);

    private final int value;

    ServerType(int value) {
        this.value = value;
    }

    public static ServerType fromValue(int value) {
        for (ServerType serverType : values())
            if (serverType.value == value)
                return serverType;

        // Returns null for any value without a constant.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String toString() {
        return "[Server=" + value + "]";
    }
}
