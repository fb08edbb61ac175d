/*
 * Mutable holder for the state of one call: its id, call state, media state, remote info and
 * conference flag. These default to -1, null and false until set. Jackson skips unknown JSON
 * properties when reading it instead of failing.
 */
package com.tallerex.mobile2015.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SwyxCallEntity {

    private int mCallID = -1;
    private String mCallState = null;
    private String mMediaState = null;
    private String mRemoteInfo = null;
    private boolean mInConference = false;

    public int getCallId() {
        return mCallID;
    }

    /**
     * Writes the same field that getCallId reads, even though the names differ.
     */
    public void setPjsipCallId(int pjsipCallId) {
        mCallID = pjsipCallId;
    }

    public String getCallState() {
        return mCallState;
    }

    public void setCallState(String callState) {
        mCallState = callState;
    }

    public String getCallMediaState() {
        return mMediaState;
    }

    public void setCallMediaState(String mediaState) {
        mMediaState = mediaState;
    }

    public String getRemoteInfo() {
        return mRemoteInfo;
    }

    public void setRemoteInfo(String remoteInfo) {
        mRemoteInfo = remoteInfo;
    }

    public boolean isInConference() {
        return mInConference;
    }

    public void setInConference(boolean inConference) {
        mInConference = inConference;
    }

}
