package com.tallerex.mobile2015.exceptions.login;

import com.tallerex.mobile2015.exceptions.SwyxException;

/**
 * Thrown when the username or password is empty, or an Advance username lacks its @.
 */
public class InvalidCredentialsException extends SwyxException {
}
