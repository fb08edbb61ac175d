/*
 * Checked exception that carries only a message; AccessDeniedException extends it.
 */
package com.tallerex.mobile2015.core.exception;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
