/*
 * Checked exception carrying only a cause; its message is the cause's toString(), or null when the
 * cause is null.
 */
package com.tallerex.mobile2015.domain.exceptions;

/**
 * The server refused a request as bad (HTTP 400); wraps the cause.
 */
public class RequestFailedException extends Exception {
    public RequestFailedException(Throwable cause) {
        super(cause);
    }
}
