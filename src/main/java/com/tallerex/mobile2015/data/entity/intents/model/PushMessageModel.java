/*
 * Holds the fields of a push message parsed by Jackson, binding the JSON keys "CSeq",
 * "SIPRegisterToken", "Call-ID" and "From"; any other keys are ignored instead of failing the
 * parse.
 */
package com.tallerex.mobile2015.data.entity.intents.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushMessageModel implements Serializable {

    @JsonProperty("CSeq")
    public String CSeq;

    @JsonProperty("SIPRegisterToken")
    public String SIPRegisterToken;

    @JsonProperty("Call-ID")
    public String callId;

    @JsonProperty("From")
    public String from;

}
