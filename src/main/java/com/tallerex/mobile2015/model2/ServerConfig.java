/*
 * Mutable server settings: host, domain, path, port, scheme and token, each null until set. Host,
 * path, scheme and token have getters, while domain and port can only be written. No method here
 * combines them into a URL.
 */
package com.tallerex.mobile2015.model2;

public class ServerConfig {
    private String host = null;
    private String domain = null;
    private String path = null;
    private Integer port = null;
    private String scheme = null;
    private String token = null;

    public String getHost() {
        return host;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public String getScheme() {
        return scheme;
    }

    public String getToken() {
        return token;
    }

    public void setPort(Integer port) {
        this.port = port;
    }
}
