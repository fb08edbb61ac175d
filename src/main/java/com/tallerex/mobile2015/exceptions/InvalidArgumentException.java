/*
 * Checked SwyxException subtype that always carries a message and has no other constructor.
 */
package com.tallerex.mobile2015.exceptions;

public class InvalidArgumentException extends SwyxException {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
