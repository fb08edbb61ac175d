/*
 * Describes the server an HTTPS client talks to: host, port, deployment type, and the proxy found
 * for that address. configure sets all of these at once and looks up a proxy through
 * ProxyResolver. getBaseUrl then builds the API root from host, port and type.
 */
package com.tallerex.mobile2015.model2;

import com.tallerex.mobile2015.helper.ProxyResolver;
import java.net.Proxy;

public class ServiceEndpoint {

    private String host = null;
    private Integer port = null;
    /**
     * Defaults to CPE, so getBaseUrl uses the ippbx path until configure sets another type.
     */
    private DeploymentType type = DeploymentType.CPE;
    private Proxy proxy;
    private String address;

    public ServiceEndpoint() {
        proxy = Proxy.NO_PROXY;
    }

    public void configure(String host, Integer port, DeploymentType type) {
        this.host = host;
        this.port = port;
        this.type = type;
        final Proxy proxy = ProxyResolver.findProxyFor("https://" + host + ":" + port);
        // address changes only when a proxy other than NO_PROXY is returned. Otherwise it keeps
        // its earlier value, which is null on a fresh instance; the resolver's result is stored as
        // is.
        if (proxy != null && proxy != Proxy.NO_PROXY)
            this.address = proxy.address().toString();
        this.proxy = proxy;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public String getAddress() {
        return address;
    }

    public String getHost() {
        return host;
    }

    public Integer getPort() {
        return port;
    }

    public DeploymentType getType() {
        return type;
    }

    public void clearHost() {
        host = null;
    }

    public String getBaseUrl() {

        // For CPE and port 443, the result ends in :443/ippbx/client/v1.0/; any other type uses
        // /cirrus/client/v1.0/ instead.
        if (getType() == DeploymentType.CPE) {
            return "https://" + getHost() + ":" + getPort()
                    + "/ippbx/client/v1.0/";
        } else {
            return "https://" + getHost() + ":" + getPort()
                    + "/cirrus/client/v1.0/";
        }
    }
}
