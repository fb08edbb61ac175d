/*
 * Checked SwyxException subtype that must be built with either an underlying cause or a message;
 * it has no no-argument constructor.
 */
package com.tallerex.mobile2015.domain.exceptions.connection;

import com.tallerex.mobile2015.exceptions.SwyxException;

public class ParseException2 extends SwyxException {
    public ParseException2(Throwable cause) {
        super(cause);
    }

    public ParseException2(String message) {
        super(message);
    }
}
