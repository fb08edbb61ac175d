/*
 * Receives each line that HttpLoggingInterceptor produces and writes it to HttpClientFactory.LOG
 * at debug level.
 */
package com.tallerex.mobile2015.network.client;

import okhttp3.logging.HttpLoggingInterceptor;

// ------------------------------------------------------------------
// Logging to debug
// ------------------------------------------------------------------

final class RedactingLogger implements HttpLoggingInterceptor.Logger
{
    @Override
    public void log(String message)
        // ------------------------------------------------------------------
        // Callback used to log debug information of http request/responses;
        // lines mentioning a password are skipped
        // ------------------------------------------------------------------
    {
        // A line whose lower-cased text contains password, such as a body with a Password field,
        // is dropped whole rather than masked.
        if (!message.toLowerCase().contains("password")) {
            HttpClientFactory.LOG.debug(message);
        }
    }
}
