/*
 * Enumerates the modes of the contact details screen with integer codes, which are the targets of
 * ContactAction.toDetailsMode, and looks a mode up from its code.
 */
package com.tallerex.mobile2015.model;

public enum ContactDetailsMode {

    UNDEFINED(0), CALL(1), ADDTOCALL(2), REDIRECTCALLTO(3), SELECTFAVORITE(4), FORWARDINGRULECONTACT(5);

    private final int value;

    private ContactDetailsMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null, not UNDEFINED, for any code outside 0 to 5.
     */
    public static ContactDetailsMode fromValue(int v) {
        for (ContactDetailsMode c : ContactDetailsMode.values()) {
            if (c.value == v) {
                return c;
            }
        }
        return null;
    }
}
