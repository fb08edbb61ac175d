/*
 * Settings for one line key as parsed from JSON: its id, position, label, incoming and outgoing
 * extension strings, several on/off flags and a wrap-up timeout. Jackson binds each private field
 * by its @JsonProperty key and ignores unknown keys. CallConfigurationDto holds a list of these
 * under its LineKeyConfiguration key. All fields start as null, and the Boolean getters return
 * boxed values that a caller must null-check before unboxing.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LineKeyConfigurationDto {

    @JsonProperty("Disabled")
    private Boolean mDisabled = null;

    @JsonProperty("ExtensionOutgoing")
    private String mExtensionOutgoing = null;

    /**
     * Bound to the key exactly as spelled here ("ExtensionsIncomming"), so JSON spelled any other
     * way leaves this null. It holds one string, not a list, and any splitting is left to the
     * caller.
     */
    @JsonProperty("ExtensionsIncomming")
    private String mExtensionsIncomming = null;

    /**
     * Position of the key, as sent; nothing here checks that positions are unique or in order
     * across a list.
     */
    @JsonProperty("Index")
    private Integer mIndex = null;

    @JsonProperty("IsDefault")
    private Boolean mIsDefault = null;

    @JsonProperty("IsDialNumberHidden")
    private Boolean mIsDialNumberHidden = null;

    @JsonProperty("IsOutgoingCallAllowed")
    private Boolean mIsOutgoingCallAllowed = null;

    @JsonProperty("IsWrapUpTimeEnabled")
    private Boolean mIsWrapUpTimeEnabled = null;

    @JsonProperty("Label")
    private String mLabel = null;

    @JsonProperty("LineKeyConfigurationId")
    private Integer mLineKeyConfigurationId = null;

    /**
     * An integer taken as sent; this class does not tie it to mIsWrapUpTimeEnabled, so a timeout
     * can be present while the flag is false or null.
     */
    @JsonProperty("WrapUpTimeout")
    private Integer mWrapUpTimeout = null;

    /**
     * @return mExtensionOutgoing
     */
    public String getExtensionOutgoing() {
        return mExtensionOutgoing;
    }

    /**
     * @return mExtensionsIncomming
     */
    public String getExtensionsIncomming() {
        return mExtensionsIncomming;
    }

    /**
     * @return mIndex
     */
    public Integer getIndex() {
        return mIndex;
    }

    /**
     * @return mLabel
     */
    public String getLabel() {
        return mLabel;
    }

    /**
     * @return mLineKeyConfigurationId
     */
    public Integer getLineKeyConfigurationId() {
        return mLineKeyConfigurationId;
    }

    /**
     * @return mWrapUpTimeout
     */
    public Integer getWrapUpTimeout() {
        return mWrapUpTimeout;
    }

    /**
     * @return isDefault
     */
    public Boolean isDefault() {
        // Null when the key is absent, and nothing in this class ensures that only one entry in a
        // list has it set to true.
        return mIsDefault;
    }

    /**
     * @return isDialNumberHidden
     */
    public Boolean isDialNumberHidden() {
        return mIsDialNumberHidden;
    }

    /**
     * @return isDisabled
     */
    public Boolean isDisabled() {
        // Named isDisabled while its field and JSON key are Disabled, unlike the Is-prefixed keys
        // of the other flags.
        return mDisabled;
    }

    /**
     * @return isOutgoingCallAllowed
     */
    public Boolean isOutgoingCallAllowed() {
        return mIsOutgoingCallAllowed;
    }

    /**
     * @return isWrapUpTimeEnabled
     */
    public Boolean isWrapUpTimeEnabled() {
        return mIsWrapUpTimeEnabled;
    }

    /**
     * @param isDisabled isDisabled
     */
    public void setDisabled(Boolean isDisabled) {
        mDisabled = isDisabled;
    }

    /**
     * @param extensionOutgoing extensionOutgoing
     */
    public void setExtensionOutgoing(String extensionOutgoing) {
        mExtensionOutgoing = extensionOutgoing;
    }

    /**
     * @param extensionsIncomming extensionsIncomming
     */
    public void setExtensionsIncomming(String extensionsIncomming) {
        mExtensionsIncomming = extensionsIncomming;
    }

    /**
     * @param index index
     */
    public void setIndex(Integer index) {
        mIndex = index;
    }

    /**
     * @param isDefault isDefault
     */
    public void setIsDefault(Boolean isDefault) {
        mIsDefault = isDefault;
    }

    /**
     * @param isDialNumberHidden isDialNumberHidden
     */
    public void setIsDialNumberHidden(Boolean isDialNumberHidden) {
        mIsDialNumberHidden = isDialNumberHidden;
    }

    /**
     * @param isOutgoingCallAllowed isOutgoingCallAllowed
     */
    public void setIsOutgoingCallAllowed(Boolean isOutgoingCallAllowed) {
        mIsOutgoingCallAllowed = isOutgoingCallAllowed;
    }

    /**
     * @param isWrapUpTimeEnabled isWrapUpTimeEnabled
     */
    public void setIsWrapUpTimeEnabled(Boolean isWrapUpTimeEnabled) {
        mIsWrapUpTimeEnabled = isWrapUpTimeEnabled;
    }

    /**
     * @param label label
     */
    public void setLabel(String label) {
        mLabel = label;
    }

    /**
     * @param lineKeyConfigurationId lineKeyConfigurationId
     */
    public void setLineKeyConfigurationId(int lineKeyConfigurationId) {
        // Takes a primitive int, so passing a null Integer throws a NullPointerException when it
        // unboxes; the field can still be null before a call or after deserialization.
        mLineKeyConfigurationId = lineKeyConfigurationId;
    }

    /**
     * @param wrapUpTimeout wrapUpTimeout
     */
    public void setWrapUpTimeout(Integer wrapUpTimeout) {
        mWrapUpTimeout = wrapUpTimeout;
    }
}
