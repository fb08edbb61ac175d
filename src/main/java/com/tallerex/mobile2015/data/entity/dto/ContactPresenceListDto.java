/*
 * Wraps a batch of presence entries together with a reference string and a timestamp, as parsed
 * from JSON. The list starts out empty, and the timestamp getter turns an absent value into 0, so
 * a reader gets neither null from a fresh object.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactPresenceListDto {
    @JsonProperty("ServerProcessRef")
    private String serverprocessref;

    /**
     * Bound to the JSON key exactly as spelled here ("Timstamp"), so a payload that spells it
     * differently leaves this null.
     */
    @JsonProperty("Timstamp")
    private Long timestamp;

    /**
     * A missing List key keeps this empty list, but an explicit JSON null or a call to
     * setList(null) makes it null.
     */
    @JsonProperty("List")
    private List<ContactPresenceDto> list = new ArrayList<>();

    public List<ContactPresenceDto> getList() {
        return list;
    }

    public String getServerprocessref() {
        return serverprocessref;
    }

    public long getTimestamp() {
        // Unboxes with a fallback: when no timestamp was set, for example when the key is absent,
        // this returns 0 rather than throwing.
        return timestamp != null ? timestamp : 0L;
    }

    public void setList(List<ContactPresenceDto> list) {
        this.list = list;
    }

    public void setServerprocessref(String serverprocessref) {
        this.serverprocessref = serverprocessref;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
