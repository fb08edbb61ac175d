/*
 * Carries a user's call settings as parsed from JSON: one encryption type code, three on/off
 * flags, a list of per-line key settings and a list of number strings. Jackson binds each private
 * field by its @JsonProperty key and skips keys that have no match. Every field starts as null, so
 * a caller cannot tell a missing key from a JSON null. A caller must null-check each Boolean and
 * list before it unboxes or iterates.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CallConfigurationDto {

    /**
     * A numeric code taken as given from the JSON; nothing in this class checks its range or maps
     * it to a meaning.
     */
    @JsonProperty("DefaultMediaEncryptionType")
    private Integer mDefaultMediaEncryptionType = null;

    @JsonProperty("IsOwnNumberSuppressed")
    private Boolean mIsOwnNumberSuppressed = null;

    @JsonProperty("IsRedialImmediatelyEnabled")
    private Boolean mIsRedialImmediatelyEnabled = null;

    @JsonProperty("IsSecondCallEnabled")
    private Boolean mIsSecondCallEnabled = null;

    /**
     * The JSON key is singular but holds an array, and Jackson binds each element to a
     * LineKeyConfigurationDto, which also ignores unknown keys.
     */
    @JsonProperty("LineKeyConfiguration")
    private List<LineKeyConfigurationDto> mLineKeyConfigurations = null;

    @JsonProperty("UserIntrusionNumbers")
    private List<String> mUserIntegerrusionNumbers = null;

    /**
     * @return mDefaultMediaEncryptionType
     */
    public Integer getDefaultMediaEncryptionType() {
        return mDefaultMediaEncryptionType;
    }

    /**
     * @return list of LineKeyConfigurations
     */
    public List<LineKeyConfigurationDto> getLineKeyConfigurations() {
        // Returns the stored list itself, so a change a caller makes through it also changes this
        // DTO's state.
        return mLineKeyConfigurations;
    }

    /**
     * @return list of intrusion numbers
     */
    public List<String> getUserIntegerrusionNumbers() {
        return mUserIntegerrusionNumbers;
    }

    /**
     * @return mIsOwnNumberSuppressed
     */
    public Boolean isOwnNumberSuppressed() {
        // Returns the boxed value, so a caller that unboxes with a plain if or ! gets a
        // NullPointerException when the key was absent.
        return mIsOwnNumberSuppressed;
    }

    /**
     * @return mIsRedialImmediatelyEnabled
     */
    public Boolean isRedialImmediatelyEnabled() {
        return mIsRedialImmediatelyEnabled;
    }

    /**
     * @return mIsSecondCallEnabled
     */
    public Boolean isSecondCallEnabled() {
        return mIsSecondCallEnabled;
    }

    /**
     * @param defaultMediaEncryptionType mDefaultMediaEncryptionType
     */
    public void setDefaultMediaEncryptionType(Integer defaultMediaEncryptionType) {
        mDefaultMediaEncryptionType = defaultMediaEncryptionType;
    }

    /**
     * @param isOwnNumberSuppressed mIsOwnNumberSuppressed
     */
    public void setIsOwnNumberSuppressed(Boolean isOwnNumberSuppressed) {
        mIsOwnNumberSuppressed = isOwnNumberSuppressed;
    }

    /**
     * @param isRedialImmediatelyEnabled mIsRedialImmediatelyEnabled
     */
    public void setIsRedialImmediatelyEnabled(Boolean isRedialImmediatelyEnabled) {
        mIsRedialImmediatelyEnabled = isRedialImmediatelyEnabled;
    }

    /**
     * @param isSecondCallEnabled mIsSecondCallEnabled
     */
    public void setIsSecondCallEnabled(Boolean isSecondCallEnabled) {
        mIsSecondCallEnabled = isSecondCallEnabled;
    }

    /**
     * @param lineKeyConfigurationDto list of LineKeyConfiguration
     */
    public void setLineKeyConfiguration(List<LineKeyConfigurationDto> lineKeyConfigurationDto) {
        // Named in the singular, unlike its getter, and it stores the caller's list by reference
        // rather than copying it.
        mLineKeyConfigurations = lineKeyConfigurationDto;
    }

    /**
     * @param numbers list of intrusion numbers
     */
    public void setUserIntegerrusionNumbers(List<String> numbers) {
        mUserIntegerrusionNumbers = numbers;
    }
}
