/*
 * Carries tenant identity fields as read from JSON; UserInfoDto holds one under the Tenant key,
 * and this class only stores and returns the values.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties (ignoreUnknown = true)
public class TenantDto {

    @JsonProperty("DomainName")
    private String mDomainName = null;

    @JsonProperty("Name")
    private String mName = null;

    @JsonProperty("ResellerName")
    private String mResellerName = null;

    // The numeric fields are boxed, so a missing SiteId or TenantId stays null, and unboxing it
    // into an int throws NullPointerException; unknown keys are skipped by the class annotation.
    @JsonProperty("SiteId")
    private Integer mSiteId = null;

    @JsonProperty("TenantId")
    private Integer mTenantId = null;

    public String getDomainName() {
        return mDomainName;
    }

    public String getName() {
        return mName;
    }

    public String getResellerName() {
        return mResellerName;
    }

    public Integer getSiteId() {
        return mSiteId;
    }

    public Integer getTenantId() {
        return mTenantId;
    }

    public void setDomainName(String mDomainName) {
        this.mDomainName = mDomainName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setResellerName(String mResellerName) {
        this.mResellerName = mResellerName;
    }

    public void setSiteId(Integer mSiteId) {
        this.mSiteId = mSiteId;
    }

    public void setTenantId(Integer mTenantId) {
        this.mTenantId = mTenantId;
    }
}
