/*
 * Checked SwyxException subtype: the no-argument form supplies a fixed message, and the other form
 * wraps a cause.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

import com.tallerex.mobile2015.exceptions.SwyxException;

public class SslException extends SwyxException {

    public SslException() {
        super("SSL Exception");
    }

    public SslException(Throwable cause) {
        super(cause);
    }
}
