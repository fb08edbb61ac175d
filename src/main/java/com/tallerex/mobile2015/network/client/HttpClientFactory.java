/*
 * Builds the OkHttpClient used to talk to a service endpoint. createClient first applies TLS
 * settings chosen from the endpoint host and the account's server edition. It then adds the
 * logging interceptor followed by AuthInterceptor, fixed timeouts, no connection retry and the
 * endpoint's proxy. Logging goes through RedactingLogger, at a level that depends on the build
 * type, and the class has only static members.
 */
package com.tallerex.mobile2015.network.client;

import android.content.Context;
import android.text.TextUtils;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.core.BuildInfo;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.ServiceEndpoint;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory
{
    /**
     * Package-visible so RedactingLogger can write HTTP log lines under this class's logger.
     */
    static final Log2 LOG = Log2.forClass(HttpClientFactory.class);

    /**
     * No one should be able to create/copy/assign this class object
     */
    private HttpClientFactory()
        // ------------------------------------------------------------------
        // No one should be able to create/copy/assign this class object
        // ------------------------------------------------------------------
    {
        // ------------------------------------------------------------------
        // Nothing to do
        // ------------------------------------------------------------------
    }

    private static Interceptor createLoggingInterceptor()
        // ------------------------------------------------------------------
        // Logging requests (bodies are not logged in release and beta builds)
        // ------------------------------------------------------------------
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new RedactingLogger());
        // A release or beta build type gives NONE, so nothing is logged; any other type, such as
        // debug, logs headers and bodies.
        interceptor.setLevel(BuildInfo.getBuildType().equals("release") || BuildInfo.getBuildType().equals("beta") ?
                HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    private static HostnameVerifier createHostnameVerifier()
        // ------------------------------------------------------------------
        // Verifier (accepts all)
        // ------------------------------------------------------------------
    {
        return new AcceptAllHostnameVerifier();
    }

    public static OkHttpClient createClient(Context context, ServiceEndpoint endpoint, AccountSettings account)
        // ------------------------------------------------------------------
        // Create the http client to connect to service endpoint
        // ------------------------------------------------------------------
    {
        LOG.trace("=> createClient for :" + (endpoint != null ? endpoint.toString() : endpoint));

        Interceptor interceptor = createLoggingInterceptor();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Must run before build(). It may install a custom socket factory and verifier on the
        // builder, and it throws RuntimeException if the TLS context cannot be set up.
        configureTls(clientBuilder, account, endpoint);

        // Interceptors run in the order added, so the logging interceptor wraps AuthInterceptor
        // and sees the response it returns or the exception it throws. A null endpoint passes a
        // null proxy, which leaves OkHttp on its default proxy selector.
        return clientBuilder
                .retryOnConnectionFailure(false)
                .addInterceptor(interceptor)
                .addInterceptor(new AuthInterceptor(context))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .proxy(endpoint != null ? endpoint.getProxy() : null)
                .build();
    }

    private static void configureTls(OkHttpClient.Builder clientBuilder, AccountSettings account, ServiceEndpoint endpoint)
        // ------------------------------------------------------------------
        // Trust-all TLS for localhost endpoints and for some server editions
        // ------------------------------------------------------------------
    {
        // The edition is read before the localhost check, so account must never be null; a null
        // edition fails in the switch only for non-localhost endpoints.
        ServerProduct product = account.getEdition();
        if (isLocalhost(endpoint)) {
            installTrustAllSsl(clientBuilder);
            return;
        }
        // The three listed editions, including UNKNOWN, get the trust-all setup; every other
        // edition keeps OkHttp's default TLS handling.
        switch (product) {
            case UNKNOWN:
            case SWYXWARE:
            case NETPHONE:
                installTrustAllSsl(clientBuilder);
                break;
            default:
                break;
        }
    }

    private static void installTrustAllSsl(OkHttpClient.Builder clientBuilder)
        // ------------------------------------------------------------------
        // Configuring TLS to trust all SSL connection
        // ------------------------------------------------------------------
    {
        final TrustAllManager trustAllManager = new TrustAllManager();
        try {
            // The context uses TrustAllManager as its only trust manager, and the same manager is
            // handed to OkHttp alongside the socket factory it belongs to.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new X509TrustManager[]{trustAllManager}, new SecureRandom());
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustAllManager);
            clientBuilder.hostnameVerifier(createHostnameVerifier());
        } catch (GeneralSecurityException e) {
            // A context that cannot be created or initialized is logged and rethrown unchecked
            // with only its message kept, which aborts createClient.
            LOG.error(e.getMessage());
            throw new RuntimeException(e.getMessage());
        }
    }

    private static boolean isLocalhost(ServiceEndpoint endpoint)
        // ------------------------------------------------------------------
        // true if the endpoint exists and its host is localhost
        // ------------------------------------------------------------------
    {
        // Substring match on the host, so "localhost" counts and so does a host such as
        // "localhost.lan"; a null endpoint or an empty host gives false.
        return endpoint != null && !TextUtils.isEmpty(endpoint.getHost()) && endpoint.getHost().contains("localhost");
    }
}
