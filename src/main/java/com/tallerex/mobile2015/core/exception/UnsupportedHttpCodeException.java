/*
 * Unchecked exception whose message joins the HTTP status code and the error DTO's string form.
 */
package com.tallerex.mobile2015.core.exception;

import com.tallerex.mobile2015.data.entity.dto.ResponseErrorDto;

public class UnsupportedHttpCodeException extends RuntimeException {
    public UnsupportedHttpCodeException(int code, ResponseErrorDto errorData) {
        super("Unsupported Http Code:" + code + " - " + errorData);
    }
}
