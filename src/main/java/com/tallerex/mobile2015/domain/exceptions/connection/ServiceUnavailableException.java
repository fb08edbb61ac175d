/*
 * Checked SwyxException subtype with no extra state, built only through the default constructor.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

import com.tallerex.mobile2015.exceptions.SwyxException;

public class ServiceUnavailableException extends SwyxException {
}
