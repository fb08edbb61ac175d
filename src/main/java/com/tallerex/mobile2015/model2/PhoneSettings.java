/*
 * Mutable holder for host, path, token, port and timeout, all null until set. Of these, only port
 * can be read back.
 */
package com.tallerex.mobile2015.model2;

public class PhoneSettings   {
    private String host = null;
    private String path = null;
    private String token = null;
    /**
     * Boxed, so null marks a port that was never set.
     */
    private Integer port = null;
    private Integer timeout = null;

	public void setHost(String host) {
		this.host = host;
    }

    public void setPath(String path) {
		this.path = path;
    }

    public void setToken(String token) {
		this.token = token;
    }
	public Integer getPort() {
		return port;
	}

    public void setTimeout(Integer timeout) {
		this.timeout = timeout;
    }
	public void setPort(Integer port) {
		this.port = port;
	}
}
