/*
 * Checked SwyxException subtype, emitted when login data is incomplete or when no data store is
 * available for LogoutRequest.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

import com.tallerex.mobile2015.exceptions.SwyxException;

public class NotLoggedInException extends SwyxException {
}
