/*
 * Unchecked exception whose message puts the error DTO's string form after a fixed auth prefix.
 */
package com.tallerex.mobile2015.core.exception;

import com.tallerex.mobile2015.data.entity.dto.ResponseErrorDto;

public class AuthException extends RuntimeException {

    public AuthException(ResponseErrorDto errorData) {
        super("Auth (401, 405, ConnectException) exception: " + errorData);
    }

}
