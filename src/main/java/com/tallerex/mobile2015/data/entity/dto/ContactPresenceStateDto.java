package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Presence details nested under "Presence" in ContactPresenceDto. All fields are boxed and stay
 * null when the server omits them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactPresenceStateDto {
    @JsonProperty("IsForwardingEnabled")
    private Boolean isForwardingEnabled;

    /**
     * Read from the JSON key "Status"; the numeric code is passed through here without any
     * mapping.
     */
    @JsonProperty("Status")
    private Integer presenceStatus;

    @JsonProperty("StatusText")
    private String statusText;

    /**
     * @return true if forward is enabled
     */
    public Boolean getForwardingEnabled() {
        // Unboxing this into boolean throws NullPointerException when IsForwardingEnabled was not
        // sent.
        return isForwardingEnabled;
    }

    /**
     * @return value which indicates the presence status
     */
    public Integer getPresenceStatus() {
        return presenceStatus;
    }

    /**
     * @return presence status text
     */
    public String getStatusText() {
        return statusText;
    }

    /**
     * @param isForwardingEnabled true if forward is enabled
     */
    public void setForwardingEnabled(Boolean isForwardingEnabled) {
        this.isForwardingEnabled = isForwardingEnabled;
    }

    /**
     * @param presenceStatus value which indicates presence status
     */
    public void setPresenceStatus(Integer presenceStatus) {
        this.presenceStatus = presenceStatus;
    }

    /**
     * @param statusText presence status text
     */
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
