/*
 * Holds a tenant's connection settings as deserialized from JSON: client and app identifiers, plus
 * an authentication and a connector endpoint, each with its own list of ports. It also holds a
 * fallback endpoint and port list for each of those two. Jackson fills the fields by key and
 * ignores unknown keys. The getters and setters only read and write the fields, so nothing is
 * validated or defaulted, and every value absent from the JSON stays null.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class TenantInfoDto {

    @JsonProperty("AppUriId")
    private String mAppUriId = null;

    // Each endpoint string is paired with the port list declared right after it. The class does
    // not check that both halves of a pair are present, so a caller may find an endpoint with a
    // null port list, or the reverse.
    @JsonProperty("AuthenticationEndpoint")
    private String mAuthenticationEndpoint = null;

    @JsonProperty("AuthenticationPorts")
    private List<Integer> mAuthenticationPorts = null;

    @JsonProperty("ClientID")
    private String mClientID = null;

    @JsonProperty("ConnectorEndpoint")
    private String mConnectorEndpoint = null;

    @JsonProperty("ConnectorPorts")
    private List<Integer> mConnectorPorts = null;

    // The fallback pairs mirror the primary ones field for field; this class holds both side by
    // side and prefers neither.
    @JsonProperty("FallbackAuthenticationEndpoint")
    private String mFallbackAuthenticationEndpoint = null;

    @JsonProperty("FallbackAuthenticationPorts")
    private List<Integer> mFallbackAuthenticationPorts = null;

    @JsonProperty("FallbackConnectorEndpoint")
    private String mFallbackConnectorEndpoint = null;

    @JsonProperty("FallbackConnectorPorts")
    private List<Integer> mFallbackConnectorPorts = null;

    @JsonProperty("OemId")
    private String mOemId = null;

    @JsonProperty("OnlineHelpUri")
    private String mOnlineHelpUri = null;

    @JsonProperty("TenantDomain")
    private String mTenantDomain = null;

    // TenantId and UserId are boxed Integers, so an absent key leaves null, and unboxing it throws
    // NullPointerException.
    @JsonProperty("TenantId")
    private Integer mTenantId = null;

    @JsonProperty("UserId")
    private Integer mUserId = null;

    public String getAppUriId() {
        return mAppUriId;
    }

    public String getAuthenticationEndpoint() {
        return mAuthenticationEndpoint;
    }

    // Port list getters return the stored list itself, not a copy, so a caller that changes the
    // returned list changes this object's value too.
    public List<Integer> getAuthenticationPorts() {
        return mAuthenticationPorts;
    }

    public String getClientID() {
        return mClientID;
    }

    public String getConnectorEndpoint() {
        return mConnectorEndpoint;
    }

    public List<Integer> getConnectorPorts() {
        return mConnectorPorts;
    }

    public String getFallbackAuthenticationEndpoint() {
        return mFallbackAuthenticationEndpoint;
    }

    public List<Integer> getFallbackAuthenticationPorts() {
        return mFallbackAuthenticationPorts;
    }

    public String getFallbackConnectorEndpoint() {
        return mFallbackConnectorEndpoint;
    }

    public List<Integer> getFallbackConnectorPorts() {
        return mFallbackConnectorPorts;
    }

    public String getOemId() {
        return mOemId;
    }

    public String getOnlineHelpUri() {
        return mOnlineHelpUri;
    }

    public String getTenantDomain() {
        return mTenantDomain;
    }

    public Integer getTenantId() {
        return mTenantId;
    }

    public Integer getUserId() {
        return mUserId;
    }

    public void setAppUriId(String mAppUriId) {
        this.mAppUriId = mAppUriId;
    }

    public void setAuthenticationEndpoint(String mAuthenticationEndpoint) {
        this.mAuthenticationEndpoint = mAuthenticationEndpoint;
    }

    // Port list setters store the given reference as is; null is accepted and replaces any earlier
    // list.
    public void setAuthenticationPorts(List<Integer> mAuthenticationPorts) {
        this.mAuthenticationPorts = mAuthenticationPorts;
    }

    public void setClientID(String mClientID) {
        this.mClientID = mClientID;
    }

    public void setConnectorEndpoint(String mConnectorEndpoint) {
        this.mConnectorEndpoint = mConnectorEndpoint;
    }

    public void setConnectorPorts(List<Integer> mConnectorPorts) {
        this.mConnectorPorts = mConnectorPorts;
    }

    public void setFallbackAuthenticationEndpoint(String mFallbackAuthenticationEndpoint) {
        this.mFallbackAuthenticationEndpoint = mFallbackAuthenticationEndpoint;
    }

    public void setFallbackAuthenticationPorts(List<Integer> mFallbackAuthenticationPorts) {
        this.mFallbackAuthenticationPorts = mFallbackAuthenticationPorts;
    }

    public void setFallbackConnectorEndpoint(String mFallbackConnectorEndpoint) {
        this.mFallbackConnectorEndpoint = mFallbackConnectorEndpoint;
    }

    public void setFallbackConnectorPorts(List<Integer> mFallbackConnectorPorts) {
        this.mFallbackConnectorPorts = mFallbackConnectorPorts;
    }

    public void setOemId(String mOemId) {
        this.mOemId = mOemId;
    }

    public void setOnlineHelpUri(String mOnlineHelpUri) {
        this.mOnlineHelpUri = mOnlineHelpUri;
    }

    public void setTenantDomain(String mTenantDomain) {
        this.mTenantDomain = mTenantDomain;
    }

    public void setTenantId(Integer mTenantId) {
        this.mTenantId = mTenantId;
    }

    public void setUserId(Integer mUserId) {
        this.mUserId = mUserId;
    }
}
