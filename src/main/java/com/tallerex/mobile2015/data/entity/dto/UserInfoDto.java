/*
 * Gathers a user's profile as read from one JSON object. It holds plain values such as name, email
 * and the lock flag next to nested configuration objects, favorites, groups, numbers, location and
 * the TenantDto. Jackson binds each field by the key in its annotation and skips unknown keys.
 * Accessors only pass references through and none is defaulted, so any section absent from the
 * JSON comes back null, and callers must check before walking into it.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class UserInfoDto {

    // Nested configuration objects are separate DTOs that Jackson reads recursively from the same
    // response; each stays null if its key is absent.
    @JsonProperty("CallConfiguration")
    private CallConfigurationDto mCallConfiguration = null;

    @JsonProperty("Comment")
    private String mComment = null;

    @JsonProperty("CtiConfiguration")
    private CtiConfigurationDto mCtiConfiguration = null;

    @JsonProperty("EmailAddress")
    private String mEmailAddress = null;

    // Permissions arrive as a list of plain integers; this class attaches no meaning to the values
    // and keeps them in JSON order.
    @JsonProperty("EnabledPermissions")
    private List<Integer> mEnabledPermissions = null;

    @JsonProperty("Favorites")
    private List<FavoriteDto> mFavorites = null;

    @JsonProperty("FaxConfiguration")
    private FaxConfigurationDto mFaxConfiguration = null;

    @JsonProperty("FeatureProfile")
    private FeatureProfileDto mFeatureProfile = null;

    @JsonProperty("ForwardingConfiguration")
    private ForwardingConfigurationDto mForwardingConfiguration = null;

    @JsonProperty("Groups")
    private List<GroupsDto> mGroups = null;

    // Kept as a boxed Boolean so three states survive: true, false, or null when IsLocked is
    // missing.
    @JsonProperty("IsLocked")
    private Boolean mIsLocked = null;

    @JsonProperty("Name")
    private String mName = null;

    @JsonProperty("Numbers")
    private List<NumbersDto> mNumbers = null;

    @JsonProperty("Location")
    private LocationDto mLocation = null;

    @JsonProperty("PresenceConfiguration")
    private PresenceConfigurationDto mPresenceConfiguration = null;

    @JsonProperty("RemoteInquiryConfiguration")
    private RemoteInquiryConfigurationDto mRemoteInquiryConfiguration = null;

    @JsonProperty("Tenant")
    private TenantDto mTenant = null;

    @JsonProperty("UniquePrincipalName")
    private String mUniquePrincipalName = null;

    // Bound to the JSON key UserId, though the field and its accessors use the LoginUserId name;
    // code looking for a getUserId method here will not find one.
    @JsonProperty("UserId")
    private Integer mLoginUserId = null;

    public CallConfigurationDto getCallConfiguration() {
        return mCallConfiguration;
    }

    public String getComment() {
        return mComment;
    }

    public CtiConfigurationDto getCtiConfiguration() {
        return mCtiConfiguration;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public List<Integer> getEnabledPermissions() {
        return mEnabledPermissions;
    }

    // List getters hand back the deserialized list itself, so changes made by a caller are visible
    // to every other holder of this object.
    public List<FavoriteDto> getFavorites() {
        return mFavorites;
    }

    public FaxConfigurationDto getFaxConfiguration() {
        return mFaxConfiguration;
    }

    public FeatureProfileDto getFeatureProfile() {
        return mFeatureProfile;
    }

    public ForwardingConfigurationDto getForwardingConfiguration() {
        return mForwardingConfiguration;
    }

    public List<GroupsDto> getGroups() {
        return mGroups;
    }

    public LocationDto getLocation() {
        return mLocation;
    }

    public Integer getLoginUserId() {
        return mLoginUserId;
    }

    public String getName() {
        return mName;
    }

    public List<NumbersDto> getNumbers() {
        return mNumbers;
    }

    public PresenceConfigurationDto getPresenceConfiguration() {
        return mPresenceConfiguration;
    }

    public RemoteInquiryConfigurationDto getRemoteInquiryConfiguration() {
        return mRemoteInquiryConfiguration;
    }

    public TenantDto getTenant() {
        return mTenant;
    }

    public String getUniquePrincipalName() {
        return mUniquePrincipalName;
    }

    // Returns the boxed value unchanged, so it may be null. Testing it directly in an if, or
    // assigning it to a boolean, throws NullPointerException when IsLocked was absent.
    public Boolean isIsLocked() {
        return mIsLocked;
    }

    public void setCallConfiguration(CallConfigurationDto mCallConfiguration) {
        this.mCallConfiguration = mCallConfiguration;
    }

    public void setComment(String mComment) {
        this.mComment = mComment;
    }

    public void setCtiConfiguration(CtiConfigurationDto mCtiConfiguration) {
        this.mCtiConfiguration = mCtiConfiguration;
    }

    public void setEmailAddress(String mEmailAddress) {
        this.mEmailAddress = mEmailAddress;
    }

    public void setEnabledPermissions(List<Integer> mEnabledPermissions) {
        this.mEnabledPermissions = mEnabledPermissions;
    }

    public void setFavorites(List<FavoriteDto> mFavorites) {
        this.mFavorites = mFavorites;
    }

    public void setFaxConfiguration(FaxConfigurationDto mFaxConfiguration) {
        this.mFaxConfiguration = mFaxConfiguration;
    }

    public void setFeatureProfile(FeatureProfileDto mFeatureProfile) {
        this.mFeatureProfile = mFeatureProfile;
    }

    public void setForwardingConfiguration(ForwardingConfigurationDto mForwardingConfiguration) {
        this.mForwardingConfiguration = mForwardingConfiguration;
    }

    public void setGroups(List<GroupsDto> mGroups) {
        this.mGroups = mGroups;
    }

    public void setIsLocked(Boolean mIsLocked) {
        this.mIsLocked = mIsLocked;
    }

    public void setLocation(LocationDto mLocation) {
        this.mLocation = mLocation;
    }

    // Package-private, unlike the other setters, so only code in the dto package can set the user
    // id through it.
    void setLoginUserId(Integer mLoginUserId) {
        this.mLoginUserId = mLoginUserId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setNumbers(List<NumbersDto> mNumbers) {
        this.mNumbers = mNumbers;
    }

    public void setPresenceConfiguration(PresenceConfigurationDto mPresenceConfiguration) {
        this.mPresenceConfiguration = mPresenceConfiguration;
    }

    public void setRemoteInquiryConfiguration(RemoteInquiryConfigurationDto mRemoteInquiryConfiguration) {
        this.mRemoteInquiryConfiguration = mRemoteInquiryConfiguration;
    }

    // Replaces the nested tenant wholesale; fields of the previous TenantDto are not merged into
    // the new one.
    public void setTenant(TenantDto mTenant) {
        this.mTenant = mTenant;
    }

    public void setUniquePrincipalName(String mUniquePrincipalName) {
        this.mUniquePrincipalName = mUniquePrincipalName;
    }
}
