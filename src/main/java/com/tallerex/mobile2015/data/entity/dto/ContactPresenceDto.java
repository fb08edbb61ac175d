/*
 * One entry of a presence list, keyed by employee and site id, with a nested presence state
 * object. Jackson fills it from the JSON keys and ignores the rest. ContactPresenceListDto holds a
 * list of these.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactPresenceDto {
    @JsonProperty("EmployeeId")
    private String employeeId;

    @JsonProperty("Presence")
    private ContactPresenceStateDto presenceState;

    @JsonProperty("SiteId")
    private String siteId;

    public String getEmployeeId() {
        return employeeId;
    }

    public ContactPresenceStateDto getPresenceState() {
        return presenceState;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setPresenceState(ContactPresenceStateDto presenceState) {
        this.presenceState = presenceState;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        // Log text is labelled ContactPresenceEntity rather than with this class's name, and it
        // calls the nested state's own toString.
        return "ContactPresenceEntity{" +
                "employeeId='" + employeeId + '\'' +
                ", presenceState=" + presenceState +
                ", siteId='" + siteId + '\'' +
                '}';
    }
}
