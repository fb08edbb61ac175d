/*
 * Two name orders, each paired with a private integer code.
 */
package com.tallerex.mobile2015.contacts.model;

public enum NameFormat {
    FIRSTNAME_LASTNAME(1),
    LASTNAME_FIRSTNAME(2);

    private final int code;


    private NameFormat(int code) {
        this.code = code;
    }
}
