/*
 * Unchecked exception with a fixed message and no cause or response data.
 */
package com.tallerex.mobile2015.core.exception;

public class NotModifiedException extends RuntimeException {

    public NotModifiedException() {
        super("Resource not modified (304): ");
    }
}
