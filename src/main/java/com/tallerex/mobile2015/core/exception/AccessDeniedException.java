/*
 * ApiException whose message starts with a fixed access-denied prefix.
 */
package com.tallerex.mobile2015.core.exception;

public class AccessDeniedException extends ApiException {
    public AccessDeniedException(String message) {
        super("Access not granted. " + message);
    }
}
