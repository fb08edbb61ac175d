/*
 * Kinds of contact list, for contacts or the dialpad, plus TYPE_MAXIMUM, each carrying an integer
 * code.
 */
package com.tallerex.mobile2015.model2;

public enum ContactListType {
    TYPE_FOR_CONTACTS(0),
    TYPE_FOR_DIALPAD(1),
    TYPE_MAXIMUM(2);

    private final int code;

    ContactListType(int code) {
        this.code = code;
    }
}
