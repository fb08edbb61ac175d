/*
 * Checked SwyxException subtype with no extra state, built only through the default constructor.
 */
package com.tallerex.mobile2015.exceptions;

public class ServerException extends SwyxException {
}
