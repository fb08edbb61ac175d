/*
 * Picks the proxy for a URL through the default ProxySelector, falling back to a direct connection
 * when there is none.
 */
package com.tallerex.mobile2015.helper;

import com.tallerex.mobile2015.logging.Log2;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

public class ProxyResolver {

    private static final Log2 LOG = Log2.forClass(ProxyResolver.class);

    public static Proxy findProxyFor(String service) {

        ProxySelector selector = ProxySelector.getDefault();

        // A null or empty service is replaced with a fixed public https URL, so selection still
        // runs.
        if (service == null || service.isEmpty()) {
            service = "https://www.google.com";
        }

        List<Proxy> proxies = null;
        if (selector != null) {
            try {
                // A malformed URI or a selector failure is logged and leaves proxies null, which
                // yields NO_PROXY.
                proxies = selector.select(new URI(service));
            } catch (Exception e) {
                LOG.debug("URI exception: " , e);
            }
        }

        Proxy proxy = Proxy.NO_PROXY;
        if (proxies!= null && proxies.size() > 0 && !service.startsWith("https://localhost")) {
            // first entry that is an actual proxy wins
            for (Proxy eachProxy : proxies) {
                if (eachProxy != Proxy.NO_PROXY) {
                    proxy = eachProxy;
                    break;
                }
            }
        }

        if (proxy != null) {
            LOG.debug("proxy = " + proxy.toString());
        }
        return proxy;
    }


}
