/*
 * Mutable holder for one tenant's connection data: primary and fallback endpoints for
 * authentication and the connector, each with its own port list, plus ids, domain and help URI.
 * All fifteen fields start null. Only the connector endpoint and ports, the tenant id, the OEM id
 * and the domain can be read back, while toString prints every field. Lists are stored by
 * reference.
 */
package com.tallerex.mobile2015.model2;

import java.util.List;

/**
 * Tenant Info object
 */
public class TenantInfo {

    private String appUriId = null;
    private String authenticationEndpoint = null;
    /**
     * Null means unset; ports are kept in the caller's order, and nothing here checks their range
     * or duplicates.
     */
    private java.util.List<Integer> authenticationPorts = null;
    private String clientId = null;
    private String connectorEndpoint = null;
    private java.util.List<Integer> connectorPorts = null;
    private String fallbackAuthenticationEndpoint = null;
    /**
     * The fallback fields mirror the primary ones but are only written and printed here, never
     * read by this class.
     */
    private java.util.List<Integer> fallbackAuthenticationPorts = null;
    private String fallbackConnectorEndpoint = null;
    private java.util.List<Integer> fallbackConnectorPorts = null;
    private String oemId = null;
    private String onlineHelpUri = null;
    private String tenantDomain = null;
    /**
     * Boxed ids, so null stays distinct from an id of zero.
     */
    private Integer tenantId = null;
    private Integer userId = null;


    public void setAppUriId(String appUriId) {
        this.appUriId = appUriId;
    }

    public void setAuthenticationEndpoint(String authenticationEndpoint) {
        this.authenticationEndpoint = authenticationEndpoint;
    }

    /**
     * Keeps the caller's list object, so later additions to it appear in toString.
     */
    public void setAuthenticationPorts(java.util.List<Integer> authenticationPorts) {
        this.authenticationPorts = authenticationPorts;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setConnectorEndpoint(String connectorEndpoint) {
        this.connectorEndpoint = connectorEndpoint;
    }

    /**
     * Returns the same list object that setConnectorPorts stored, or null if it was never set.
     */
    public java.util.List<Integer> getConnectorPorts() {
        return connectorPorts;
    }

    public void setFallbackAuthenticationEndpoint(String fallbackAuthenticationEndpoint) {
        this.fallbackAuthenticationEndpoint = fallbackAuthenticationEndpoint;
    }

    public void setFallbackAuthenticationPorts(java.util.List<Integer> fallbackAuthenticationPorts) {
        this.fallbackAuthenticationPorts = fallbackAuthenticationPorts;
    }

    public void setFallbackConnectorEndpoint(String fallbackConnectorEndpoint) {
        this.fallbackConnectorEndpoint = fallbackConnectorEndpoint;
    }

    public void setFallbackConnectorPorts(java.util.List<Integer> fallbackConnectorPorts) {
        this.fallbackConnectorPorts = fallbackConnectorPorts;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public void setOnlineHelpUri(String onlineHelpUri) {
        this.onlineHelpUri = onlineHelpUri;
    }

    public void setTenantDomain(String tenantDomain) {
        this.tenantDomain = tenantDomain;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Stores the reference; mutating the passed list later changes what getConnectorPorts returns.
     */
    public void setConnectorPorts(List<Integer> connectorPorts) {
        this.connectorPorts = connectorPorts;
    }

    public String getConnectorEndpoint() {
        return connectorEndpoint;
    }

    /**
     * to string method for class
     *
     */
    @Override
    public String toString() {
        // Concatenation turns null fields into the text null, and string fields are wrapped in
        // quotes. A port list holding 1 and 2 appears as [1, 2] through List.toString. Any field
        // added later must also be added here to show in logs.
        return "TenantInfo{" +
                "mAppUriId='" + appUriId + '\'' +
                ", mAuthenticationEndpoint='" + authenticationEndpoint + '\'' +
                ", mAuthenticationPorts=" + authenticationPorts +
                ", mClientID='" + clientId + '\'' +
                ", mConnectorEndpoint='" + connectorEndpoint + '\'' +
                ", mConnectorPorts=" + connectorPorts +
                ", mFallbackAuthenticationEndpoint='" + fallbackAuthenticationEndpoint + '\'' +
                ", mFallbackAuthenticationPorts=" + fallbackAuthenticationPorts +
                ", mFallbackConnectorEndpoint='" + fallbackConnectorEndpoint + '\'' +
                ", mFallbackConnectorPorts=" + fallbackConnectorPorts +
                ", mOemId='" + oemId + '\'' +
                ", mOnlineHelpUri='" + onlineHelpUri + '\'' +
                ", mTenantDomain='" + tenantDomain + '\'' +
                ", mTenantId=" + tenantId +
                ", mUserId=" + userId +
                '}';
    }

    public String getOemId() {
        return oemId;
    }

    public String getTenantDomain() {
        return tenantDomain;
    }
}
