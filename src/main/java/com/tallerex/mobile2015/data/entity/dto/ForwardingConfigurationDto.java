/*
 * Holds a user's call forwarding setup as parsed from JSON: three forwarding modes for busy, no
 * reply and unconditional forwarding, a parallel-call flag and number list, a voicemail length
 * limit and an announcement file name. Each mode is a ForwardingModeDto with its own number, state
 * and timeout. Jackson binds every private field by its @JsonProperty key and skips unknown keys.
 * The parallel number list starts empty, while every other field starts as null.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForwardingConfigurationDto {

    @JsonProperty("AnnouncementFilename")
    private String mAnnouncementFilename = null;

    /**
     * Null when the JSON has no Busy object, so a caller must check it before reading the number,
     * state or timeout.
     */
    @JsonProperty("Busy")
    private ForwardingModeDto mBusy = null;

    @JsonProperty("IsParallelCallsEnabled")
    private Boolean mIsParallelCallsEnabled = null;

    /**
     * An integer taken as sent, with no unit conversion or bounds check in this class.
     */
    @JsonProperty("MaxRecordLengthForVoiceMail")
    private Integer mMaxRecordLengthForVoiceMail = null;

    @JsonProperty("NoReply")
    private ForwardingModeDto mNoReply = null;

    /**
     * A payload without ParallelNumbers keeps this empty list, but an explicit JSON null or
     * setParallelNumbers(null) makes it null.
     */
    @JsonProperty("ParallelNumbers")
    private List<String> mParallelNumbers = new ArrayList<>();

    @JsonProperty("Unconditional")
    private ForwardingModeDto mUnconditional = null;

    /**
     * @return mAnnouncementFilename
     */
    public String getAnnouncementFilename() {
        return mAnnouncementFilename;
    }

    /**
     * @return mBusy
     */
    public ForwardingModeDto getBusy() {
        return mBusy;
    }

    /**
     * @return mIsParallelCallsEnabled
     */
    public Boolean getIsParallelCallsEnabled() {
        // Returns the boxed flag as stored, so null means the key was not sent.
        return mIsParallelCallsEnabled;
    }

    /**
     * @return mMaxRecordLengthForVoiceMail
     */
    public Integer getMaxRecordLengthForVoiceMail() {
        return mMaxRecordLengthForVoiceMail;
    }

    /**
     * @return mNoReply
     */
    public ForwardingModeDto getNoReply() {
        return mNoReply;
    }

    /**
     * @return list of parallel numbers
     */
    public List<String> getParallelNumbers() {
        // Returns the live list, so additions made by a caller show up in this DTO and in any JSON
        // later written from it.
        return mParallelNumbers;
    }

    /**
     * @return Unconditionalforwarding mode
     */
    public ForwardingModeDto getUnconditional() {
        return mUnconditional;
    }

    /**
     * @param announcementFilename mAnnouncementFilename
     */
    public void setAnnouncementFilename(String announcementFilename) {
        mAnnouncementFilename = announcementFilename;
    }

    /**
     * @param busy mBusy
     */
    public void setBusy(ForwardingModeDto busy) {
        mBusy = busy;
    }

    /**
     * @param isParallelCallsEnabled mIsParallelCallsEnabled
     */
    public void setIsParallelCallsEnabled(Boolean isParallelCallsEnabled) {
        mIsParallelCallsEnabled = isParallelCallsEnabled;
    }

    /**
     * @param maxRecordLengthForVoiceMail mMaxRecordLengthForVoiceMail
     */
    public void setMaxRecordLengthForVoiceMail(Integer maxRecordLengthForVoiceMail) {
        mMaxRecordLengthForVoiceMail = maxRecordLengthForVoiceMail;
    }

    /**
     * @param noReply mNoReply
     */
    public void setNoReply(ForwardingModeDto noReply) {
        mNoReply = noReply;
    }

    /**
     * @param parallelNumbers list of parallel numbers
     */
    public void setParallelNumbers(List<String> parallelNumbers) {
        // Stores the caller's list by reference and accepts null, which replaces the empty
        // default.
        mParallelNumbers = parallelNumbers;
    }

    /**
     * @param unconditional Unconditionalforwarding mode
     */
    public void setUnconditional(ForwardingModeDto unconditional) {
        mUnconditional = unconditional;
    }
}
