/*
 * Checked exception outside the SwyxException hierarchy, built either empty or wrapping a cause.
 */
package com.tallerex.mobile2015.exceptions;

public class WrappedException extends Exception {

    public WrappedException() {

    }

    public WrappedException(Throwable cause) {
        super(cause);
    }

}
