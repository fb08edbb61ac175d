/*
 * Enumerates the contact selection context modes with integer codes and resolves a mode from its
 * code.
 */
package com.tallerex.mobile2015.model;

/**
 * Enum for the contact selection context mode
 */
public enum ContactSelectionMode {

    UNDEFINED(0), CALLCONTACT(1), ADDTOCALL(2), REDIRECTCALLTO(3), SELECTFORWARDING(4), SELECT_CONTACT_AND_NUMBER(5);

    private final int value;

    private ContactSelectionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Searches the six constants one by one. Any code outside 0 to 5 yields null instead of
     * UNDEFINED.
     */
    public static ContactSelectionMode fromValue(int v) {
        for (ContactSelectionMode c : ContactSelectionMode.values()) {
            if (c.value == v) {
                return c;
            }
        }
        return null;
    }
}
