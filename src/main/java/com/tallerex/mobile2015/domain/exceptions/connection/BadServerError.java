/*
 * Unchecked error that can be thrown bare or with an underlying cause.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

public class BadServerError extends RuntimeException {

    public BadServerError() {
        super();
    }

    public BadServerError(Throwable cause) {
        super(cause);
    }
}
