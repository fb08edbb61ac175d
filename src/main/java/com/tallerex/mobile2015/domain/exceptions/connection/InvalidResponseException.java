/*
 * Checked SwyxException subtype with no message or cause, built only through the default
 * constructor.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

import com.tallerex.mobile2015.exceptions.SwyxException;

public class InvalidResponseException extends SwyxException {
}
