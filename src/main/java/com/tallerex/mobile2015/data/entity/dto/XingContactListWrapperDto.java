/*
 * Unwraps the outer contacts key of the response so Jackson can reach the XingContactListDto
 * inside; it holds that one reference and nothing else.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class XingContactListWrapperDto {

    @JsonProperty("contacts")
    private XingContactListDto contacts;

    public XingContactListDto getContacts() {
        return contacts;
    }

    public void setContacts(XingContactListDto contacts) {
        this.contacts = contacts;
    }
}
