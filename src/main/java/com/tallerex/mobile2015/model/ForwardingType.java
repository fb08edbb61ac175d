/*
 * Enumerates the call forwarding kinds (no reply, busy and all) with integer codes and resolves a
 * kind from its code.
 */
package com.tallerex.mobile2015.model;

public enum ForwardingType {
    UNDEFINED(0), NOREPLY(1), BUSY(2), ALL(3);

    private final int value;

    private ForwardingType(int value) {
        this.value = value;
    }

    /**
     * Codes outside 0 to 3 return null, not UNDEFINED.
     */
    public static ForwardingType fromValue(int v) {
        for (ForwardingType c : ForwardingType.values()) {
            if (c.value == v) {
                return c;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
