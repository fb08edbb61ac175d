package com.tallerex.mobile2015.exceptions.login;

import com.tallerex.mobile2015.exceptions.SwyxException;

/**
 * Reported when the REST connection has no proxy to log in through.
 */
public class MissingProxyException extends SwyxException {
}
