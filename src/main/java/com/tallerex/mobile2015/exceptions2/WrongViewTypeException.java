/*
 * Unchecked exception for a view of the wrong type; create() builds one with a fixed message, and
 * callers catching IllegalArgumentException also catch it.
 */
package com.tallerex.mobile2015.exceptions2;

public class WrongViewTypeException extends IllegalArgumentException {

    public WrongViewTypeException(String detailMessage) {
        super(detailMessage);
    }

    public static WrongViewTypeException create() {
        return new WrongViewTypeException("setView was called with the wrong type");
    }
}
