package com.tallerex.mobile2015.model2;

/**
 * Connector kinds, each with an int value. fromValue maps back from that value, and toString
 * prints it, for example "[Connector=2]" for CLOUD.
 */
public enum ConnectorType {
	UNKNOWN(0),
    AUTOMATIC(1),
    CLOUD(2),
    LOCAL(3);

    private final int value;

    ConnectorType(int value) {
        this.value = value;
    }

    public static ConnectorType fromValue(int value) {
        for (ConnectorType connectorType : values())
            if (connectorType.value == value)
                return connectorType;

        // Any unmatched value, such as 7, yields null rather than UNKNOWN, so callers must check
        // for null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String toString() {
        return "[Connector=" + value + "]";
    }
}
