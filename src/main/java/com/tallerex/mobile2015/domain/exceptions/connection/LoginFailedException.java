/*
 * Checked SwyxException subtype; login validation emits it when retrying the connection is not
 * allowed.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

import com.tallerex.mobile2015.exceptions.SwyxException;

public class LoginFailedException extends SwyxException {
}
