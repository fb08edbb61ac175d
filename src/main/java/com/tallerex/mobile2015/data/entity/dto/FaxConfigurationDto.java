/*
 * Holds one fax station id from the JSON response.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaxConfigurationDto {

    /**
     * Typed as Object, so Jackson stores whatever JSON value arrives, such as a string, a number,
     * a map or a list, and a caller must check the runtime type before casting.
     */
    @JsonProperty("FaxStationId")
    private Object mFaxStationId = null;

    /**
     * @return mFaxStationId
     */
    public Object getFaxStationId() {
        return mFaxStationId;
    }

    /**
     * @param faxStationId mFaxStationId
     */
    public void setFaxStationId(Object faxStationId) {
        mFaxStationId = faxStationId;
    }
}
