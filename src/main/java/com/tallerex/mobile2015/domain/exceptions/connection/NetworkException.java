/*
 * Checked SwyxException subtype with no added state, built only without arguments.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

import com.tallerex.mobile2015.exceptions.SwyxException;

public class NetworkException extends SwyxException {

}
