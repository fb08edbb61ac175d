/*
 * Sort orders with integer codes: UNDEFINED is 0, and the two name orders are 1 and 2.
 */
package com.tallerex.mobile2015.contacts.model;

public enum SortOrder {
    UNDEFINED(0),
    FIRSTNAME_LASTNAME(1),
    LASTNAME_FIRSTNAME(2);

    private final int code;


    private SortOrder(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
