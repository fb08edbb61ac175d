package com.tallerex.mobile2015.core.exception;

import java.io.IOException;

/**
 * IOException that is marked as {@link Retryable}.
 */
public class NetworkException extends IOException implements Retryable {

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Throwable takes the cause's toString as the message.
     */
    public NetworkException(Throwable throwable) {
        super(throwable);
    }
}
