/*
 * Unchecked exception with a fixed message and no cause or details.
 */
package com.tallerex.mobile2015.core.exception;

public class BadRequestException extends RuntimeException {

    public BadRequestException() {
        super("Bad reguest (400): ");
    }
}
