/*
 * Unchecked exception; the given text is appended directly to the prefix, with no separator
 * between them.
 */
package com.tallerex.mobile2015.core.exception;

public class LoginConnectException extends RuntimeException {
    public LoginConnectException(String errorData) {
        super("ConnectException exception at login" + errorData);
    }
}
