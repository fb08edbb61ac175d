/*
 * Unchecked exception with a fixed message and no cause.
 */
package com.tallerex.mobile2015.core.exception;

public class NoSourceException extends RuntimeException {
    public NoSourceException() {
        super("No sources when using getContactsFiltered on db API");
    }
}
