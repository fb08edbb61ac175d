/*
 * Jackson target for one address object; keys absent from the JSON leave their field null, and
 * keys not listed are skipped.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Private or business address of a Xing contact; only the phone numbers and the email address
 * are read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class XingAdressDto {
    @JsonProperty("phone")
    private String phone;
    /**
     * Maps the snake_case JSON key onto the camelCase field.
     */
    @JsonProperty("mobile_phone")
    private String mobilePhone;
    @JsonProperty("email")
    private String email;

    public String getPhone() {
        return phone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getEmail() {
        return email;
    }
}
