/*
 * NetworkException with a fixed message, so it is also an IOException and Retryable.
 */
package com.tallerex.mobile2015.core.exception;

public class NetworkUnavailableException extends NetworkException {
    public NetworkUnavailableException() {
        super("Network connection not available. ");
    }
}
