/*
 * Performs a blocking HTTP request with HttpURLConnection and returns the status, message and body
 * as an HttpResponse instead of throwing. The map entries become key=value& pairs, sent as a query
 * string for GET or as the request body for POST. A proxy from ProxyResolver is used unless it is
 * null or the host is localhost. Failures map to fixed codes: 400 for a malformed URL, and -1 when
 * no connection could be made, the status could not be read, or the call ran on the main thread.
 */
package com.tallerex.mobile2015.contactimage;

import android.os.NetworkOnMainThreadException;

import com.tallerex.mobile2015.helper.ProxyResolver;
import com.tallerex.mobile2015.logging.Log2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

public class HttpClient {
    private static final Log2 LOG = Log2.forClass(HttpClient.class);

    /**
     * Only request can create instances, through the private constructor, and there are no
     * setters, so a response does not change after it is returned.
     */
    public static class HttpResponse {
        private int statusCode;
        private String message;
        private String body;

        public String getBody() {
            return body;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return statusCode + ": " + message + " " + body;
        }

        private HttpResponse(int statusCode, String message, String body) {
            this.statusCode = statusCode;
            this.message = message;
            this.body = body;
        }
    }

    public static HttpResponse request(String requestUrl, String method, Map<String, String> headers) {
        URL url;
        HttpURLConnection connection;
        StringBuilder parameters = null;
        String output;
        StringBuilder stringBuilder;
        try {
            try {
                // Each entry adds a trailing '&', so {a=1, b=2} becomes "a=1&b=2&" in map
                // iteration order, and keys and values are appended without URL encoding.
                if (headers != null) {
                    parameters = new StringBuilder();
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        parameters.append(entry.getKey());
                        parameters.append("=");
                        parameters.append(entry.getValue());
                        parameters.append("&");
                    }
                }
                // For methods other than GET and POST the pairs are built but never sent.
                if (method.equals("GET") && parameters != null) {
                    url = new URL(requestUrl + "?" + parameters.toString());
                } else {
                    url = new URL(requestUrl);
                }
            } catch (MalformedURLException ex) {
                LOG.error("Invalid URL " + requestUrl, ex);
                // A malformed URL is reported as 400 without touching the network.
                return new HttpResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, null);
            }

            try {
                Proxy proxy = ProxyResolver.findProxyFor(requestUrl);
                // The proxy is looked up from the original URL string, without the appended query.
                if (proxy == null || url.getHost().equalsIgnoreCase("localhost"))
                    connection = (HttpURLConnection) url.openConnection();
                else
                    connection = (HttpURLConnection) url.openConnection(proxy);

                // Two seconds to connect and five between reads; a timeout surfaces as an
                // IOException in whichever try block is running at the time.
                connection.setConnectTimeout(2000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod(method);
                connection.setDoInput(true);

                // getOutputStream already opens the connection and sends the headers, so the body
                // is written before connect is reached.
                if (parameters != null && method.equals("POST")) {
                    connection.setDoOutput(true);
                    OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                    String output1 = parameters.toString();
                    writer.write(output1);
                    writer.flush();
                    LOG.debug(output1 + " -> " + requestUrl);
                    writer.close();
                }

                connection.connect();
            } catch (IOException ex) {
                LOG.error("Could not open connection", ex);
                // -1 marks a request that produced no HTTP status.
                return new HttpResponse(-1, null, null);
            }

            try {
                stringBuilder = new StringBuilder();
                BufferedReader reader;

                // Error responses deliver their body through the error stream
                InputStream in;
                try {
                    in = connection.getInputStream();
                } catch (IOException e) {
                    in = connection.getErrorStream();
                }

                reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(in)));
                String line;
                // readLine drops line breaks, so a multi-line body comes back joined without
                // separators.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                reader.close();

                output = stringBuilder.toString();

                // The status is read after the body, so for an error response the body came from
                // the error stream and the code is the 4xx or 5xx value.
                HttpResponse result = new HttpResponse(connection.getResponseCode(), connection.getResponseMessage(), output);
                LOG.debug(result.toString());
                return result;
            } catch (IOException ex) {
                LOG.info("Could not read input stream", ex);
                try {
                    // If the body can't be read, the status and message are still returned when
                    // the server sent them, with a null body.
                    return new HttpResponse(connection.getResponseCode(), connection.getResponseMessage(), null);
                } catch (IOException e) {
                    LOG.error("Could not open connection", e);
                    return new HttpResponse(-1, null, null);
                }
            }
        } catch (NetworkOnMainThreadException ex) {
            LOG.error("NetworkOnMainThreadException", ex);
            return new HttpResponse(-1, null, null);
        }
    }
}
