/*
 * Holds the settings for a controlled phone number as parsed from JSON: the number and two flags.
 * Jackson binds each private field by its @JsonProperty key and skips unknown keys. All three
 * fields start as null, and the getters return them unchanged.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CtiConfigurationDto {

    @JsonProperty("ControlledNumber")
    private String mControlledNumber = null;

    /**
     * Null when the key is absent; the is-prefixed getter returns the boxed value, so a caller
     * must null-check before using it as a condition.
     */
    @JsonProperty("IsDeliveryTo3pccEnabled")
    private Boolean mIsDeliveryTo3pccEnabled = null;

    @JsonProperty("UseAsSystemPhone")
    private Boolean mUseAsSystemPhone = null;

    /**
     * @return mControlledNumber
     */
    public String getControlledNumber() {
        return mControlledNumber;
    }

    /**
     * @return mIsDeliveryTo3pccEnabled
     */
    public Boolean isDeliveryTo3pccEnabled() {
        // Returns the Boolean object itself, not a primitive, so a caller that treats null as
        // false must say so with Boolean.TRUE.equals or a similar check.
        return mIsDeliveryTo3pccEnabled;
    }

    /**
     * @return mUseAsSystemPhone
     */
    public Boolean isUseAsSystemPhone() {
        return mUseAsSystemPhone;
    }

    /**
     * @param controlledNumber mControlledNumber
     */
    public void setControlledNumber(String controlledNumber) {
        mControlledNumber = controlledNumber;
    }

    /**
     * @param isDeliveryTo3pccEnabled mIsDeliveryTo3pccEnabled
     */
    public void setIsDeliveryTo3pccEnabled(Boolean isDeliveryTo3pccEnabled) {
        mIsDeliveryTo3pccEnabled = isDeliveryTo3pccEnabled;
    }

    /**
     * @param useAsSystemPhone mUseAsSystemPhone
     */
    public void setUseAsSystemPhone(Boolean useAsSystemPhone) {
        mUseAsSystemPhone = useAsSystemPhone;
    }
}
