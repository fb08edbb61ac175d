/*
 * One forwarding mode: a target number, a numeric state and a timeout, each null until set or read
 * from JSON. The setters return this, so a caller can build a mode in one chained expression.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForwardingModeDto {

    @JsonProperty("Number")
    private String mNumber = null;

    @JsonProperty("State")
    private Integer mState = null;

    @JsonProperty("Timeout")
    private Integer mTimeout = null;

    /**
     * @return mNumber
     */
    public String getNumber() {
        return mNumber;
    }

    /**
     * @return mState
     */
    public Integer getState() {
        return mState;
    }

    /**
     * @return mTimeout
     */
    public Integer getTimeout() {
        return mTimeout;
    }

    /**
     * @param number mNumber
     * @return ForwardingModeDto
     */
    public ForwardingModeDto setNumber(String number) {
        mNumber = number;
        // Returning this lets calls chain, as in new
        // ForwardingModeDto().setNumber(n).setState(s).setTimeout(t).
        return this;
    }

    /**
     * @param state mState
     * @return ForwardingModeDto
     */
    public ForwardingModeDto setState(Integer state) {
        mState = state;
        return this;
    }

    /**
     * @param timeout mTimeout
     * @return ForwardingModeDto
     */
    public ForwardingModeDto setTimeout(Integer timeout) {
        mTimeout = timeout;
        return this;
    }
}
