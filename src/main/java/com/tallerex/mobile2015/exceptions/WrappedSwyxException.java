/*
 * SwyxException subtype that can only be built by wrapping an existing Throwable as its cause.
 */
package com.tallerex.mobile2015.exceptions;

public class WrappedSwyxException extends SwyxException {

    public WrappedSwyxException(Throwable cause) {
        super(cause);
    }

}
