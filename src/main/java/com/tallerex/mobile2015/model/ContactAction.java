/*
 * Lists the contact list modes with integer codes and translates each mode into the matching
 * ContactDetailsMode for the details screen.
 */
package com.tallerex.mobile2015.model;

/**
 * Enum that indicates currently active list mode
 *
 */
public enum ContactAction {

    UNDEFINED(0), SHOWDETAILS(1), ADDTOCALL(2), REDIRECTCALLTO(3), SELECTFAVORITE(4), SELECTFORWARDING(5);

    private final int value;

    private ContactAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * SELECTFORWARDING maps to FORWARDINGRULECONTACT rather than to a same-named constant.
     * UNDEFINED and SHOWDETAILS fall through to CALL. A null argument throws NullPointerException
     * at the switch.
     */
    public static ContactDetailsMode toDetailsMode(ContactAction contactAction) {
        switch (contactAction) {
            case ADDTOCALL:
                return ContactDetailsMode.ADDTOCALL;

            case REDIRECTCALLTO:
                return ContactDetailsMode.REDIRECTCALLTO;

            case SELECTFAVORITE:
                return ContactDetailsMode.SELECTFAVORITE;

            case SELECTFORWARDING:
                return ContactDetailsMode.FORWARDINGRULECONTACT;

        }
        return ContactDetailsMode.CALL;
    }
}
