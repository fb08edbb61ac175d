/*
 * Translates failures into the app's exception types in two ways: throwForHttpCode throws for an
 * HTTP status, and mapException returns a replacement for a caught exception. Both log at error
 * level on every call. AuthInterceptor relies on the first to tell authentication failures apart
 * from other HTTP errors.
 */
package com.tallerex.mobile2015.network.client;

import com.fasterxml.jackson.core.JsonParseException;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.core.exception.AuthException;
import com.tallerex.mobile2015.core.exception.BadRequestException;
import com.tallerex.mobile2015.core.exception.LoginConnectException;
import com.tallerex.mobile2015.core.exception.NetworkException;
import com.tallerex.mobile2015.core.exception.NetworkUnavailableException;
import com.tallerex.mobile2015.core.exception.NotModifiedException;
import com.tallerex.mobile2015.core.exception.UnsupportedHttpCodeException;
import com.tallerex.mobile2015.data.entity.dto.ResponseErrorDto;
import com.tallerex.mobile2015.domain.exceptions.RequestFailedException;
import com.tallerex.mobile2015.exceptions.WrappedException;
import com.tallerex.mobile2015.domain.exceptions.connection.BadServerError;
import com.tallerex.mobile2015.domain.exceptions.connection.ParseException2;
import com.tallerex.mobile2015.domain.exceptions.connection.SslException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Maps HTTP status codes and low-level exceptions to the application's own exceptions.
 */
public class ExceptionMapper
{
    private static final Log2 LOG = Log2.forClass(ExceptionMapper.class);

    public ExceptionMapper()
    {
        // ------------------------------------------------------------------
        // Nothing to do
        // ------------------------------------------------------------------
    }

    /**
     * Map http code to exception and throw it.
     * <p/>
     * Always throws, never returns normally.
     */
    public void throwForHttpCode(int status, ResponseErrorDto error)
        // ------------------------------------------------------------------
        // Map http code to exception and throw it.
        // ------------------------------------------------------------------
    {
        // Logs every call, including the expected 304 case; a null error is logged as null.
        LOG.error("handleHttpCode(" + status + ", " + (error != null ? error.toString() : error) + ")");

        // Any status not listed below, for example 500, 403 or even 200, ends in
        // UnsupportedHttpCodeException.
        if (status == 304) {
            LOG.debug("HTTP_NOT_MODIFIED");
            throw new NotModifiedException();
        }

        // Both 401 and 405 count as authentication failures, and the error, possibly null, travels
        // in the exception.
        if (status == 405 || status == 401) {
            throw new AuthException(error);
        }

        if (status == 400) {
            LOG.debug("HTTP_BAD_REQUEST");
            throw new BadRequestException();
        }

        throw new UnsupportedHttpCodeException(status, error);
    }

    /**
     * Returns rather than throws, so the caller decides whether to throw the result.
     */
    public Exception mapException(Exception e)
        // ------------------------------------------------------------------
        // Maps network and parsing exceptions to the application's exceptions
        // ------------------------------------------------------------------
    {
        LOG.error("handleException(): " + e);

        // Order matters here. SSLHandshakeException, UnknownHostException, SocketTimeoutException,
        // ConnectException and Jackson's JsonParseException are all IOException subclasses, so
        // they must be tested before the generic IOException branch, or they would become
        // NetworkException.
        if (e instanceof SSLHandshakeException) {
            return new SslException(e);

        } else if (e instanceof UnknownHostException) {
            // thrown if host is invalid
            return new BadServerError(e);

        } else if (e instanceof SocketTimeoutException) {
            // thrown by socket timeout
            return new WrappedException(e);

        } else if (e instanceof NetworkUnavailableException) {
            // already an application exception, passed on unchanged
            return e;

        } else if (e instanceof ConnectException) {
            // thrown if the connection could not be established
            return new LoginConnectException(e.getMessage());

        } else if (e instanceof JsonParseException) {
            // thrown when deserialization failed
            return new ParseException2(e);

        } else if (e instanceof IOException) {
            // any other I/O failure
            return new NetworkException(e);

        } else if (e instanceof BadRequestException) {
            // thrown if the server responded with http error code 400
            return new RequestFailedException(e);
        }
        // Anything unmatched becomes a plain RuntimeException whose message is the prefix joined
        // directly to e's message, e.g. "Unexpected exceptionnull" for a null message; e itself is
        // not kept as the cause.
        return new RuntimeException("Unexpected exception" + e.getMessage());

    }
}
