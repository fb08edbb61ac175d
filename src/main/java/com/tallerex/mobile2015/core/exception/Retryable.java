package com.tallerex.mobile2015.core.exception;

/**
 * Marker for exceptions that are retryable.
 */
public interface Retryable {
}
