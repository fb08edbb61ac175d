/*
 * Holds the reported total and the list of contacts parsed from the users key.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class XingContactListDto {

    /**
     * A primitive long, so a missing total reads as 0 rather than null, while a missing users list
     * stays null.
     */
    @JsonProperty("total")
    private long total;

    @JsonProperty("users")
    private List<XingContactDto> users;

    public long getTotal() {
        return total;
    }

    public List<XingContactDto> getUsers() {
        return users;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUsers(List<XingContactDto> users) {
        this.users = users;
    }
}
