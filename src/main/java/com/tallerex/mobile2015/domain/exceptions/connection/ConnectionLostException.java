/*
 * Checked SwyxException subtype with no message or cause; login validation emits it when the login
 * data has no credentials.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

import com.tallerex.mobile2015.exceptions.SwyxException;

public class ConnectionLostException extends SwyxException {
}
