/*
 * Host name verifier whose verify returns true for any host name and session; HttpClientFactory
 * installs it together with TrustAllManager.
 */
package com.tallerex.mobile2015.network.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier
{
    @Override
    public boolean verify(String hostname, SSLSession session)
        // ------------------------------------------------------------------
        // SSL Hostname verification
        // ------------------------------------------------------------------
    {
        // Every host name is accepted
        return true;
    }
}
