/*
 * Unchecked exception with a fixed message and no other data.
 */
package com.tallerex.mobile2015.core.exception;

public class UnsupportedRetryPolicyException extends RuntimeException {
    public UnsupportedRetryPolicyException() {
        super("Unsupported retry policy.");
    }
}
