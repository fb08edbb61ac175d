/*
 * Unchecked error type with only the default constructor and no added fields.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

public class ExpiredPasswordError extends RuntimeException {
}
