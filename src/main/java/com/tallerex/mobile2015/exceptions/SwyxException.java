/*
 * Checked base exception that most exception types here extend; subclasses choose the empty, cause
 * or message constructor.
 */
package com.tallerex.mobile2015.exceptions;

public class SwyxException extends Exception {

    public SwyxException() {
        super();
    }

    public SwyxException(Throwable cause) {
        super(cause);
    }

    public SwyxException(String message) {
        super(message);
    }
}
