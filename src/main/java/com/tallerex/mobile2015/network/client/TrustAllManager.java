/*
 * Both check methods return without throwing, which the X509TrustManager contract treats as
 * acceptance, and getAcceptedIssuers returns an empty array rather than null.
 */
package com.tallerex.mobile2015.network.client;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust used by HttpClientFactory for the local cloud-connector endpoint and the on-premise
 * editions, whose servers present certificates no public authority signed: every chain is accepted.
 */
final class TrustAllManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
