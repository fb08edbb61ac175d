/*
 * OkHttp interceptor that passes every request on unchanged and inspects only failed responses.
 * ExceptionMapper classifies the status code. An AuthException from a 401 or 405 becomes an
 * AuthIntent broadcast through the context, and the response is still returned. Any other mapped
 * exception closes the body and propagates to the caller.
 */
package com.tallerex.mobile2015.network.client;

import android.content.Context;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.core.exception.AuthException;
import com.tallerex.mobile2015.data.entity.intents.AuthIntent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor
{
    private static final Log2 LOG = Log2.forClass(AuthInterceptor.class);
    ExceptionMapper errorMapper = new ExceptionMapper();
    private final Context context;

    public AuthInterceptor(Context context)
    {
        this.context = context;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException
        // ------------------------------------------------------------------
        // Broadcasts an AuthIntent when a request fails authentication;
        // other unsuccessful responses are rethrown as mapped exceptions.
        // ------------------------------------------------------------------
    {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (!response.isSuccessful()) {
            try {
                // throwForHttpCode never returns normally, so one of the catch clauses always
                // runs; no error body is passed.
                errorMapper.throwForHttpCode(response.code(), null);
            } catch (AuthException e) {
                // Failures of the token requests themselves are not broadcast.
                if (!request.url().toString().contains("acquiretoken")
                        && !request.url().toString().contains("refreshtoken")) {
                    LOG.warn("sendBroadcast AuthIntent - " + request.url());
                    context.sendBroadcast(new AuthIntent());
                }
            } catch (RuntimeException e) {
                // The response is not returned on this path, so its body is closed before
                // rethrowing to release the connection.
                response.body().close();
                throw e;
            }
        }
        return response;
    }
}
