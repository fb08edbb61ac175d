/*
 * A favorite entry read from and written to JSON through public fields, with an optional nested
 * employee reference.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FavoriteDto {
    @JsonProperty("Employee")
    public FavoriteEmployeeDto employeeDto;

    @JsonProperty("FavoriteId")
    public Integer favoriteId;

    @JsonProperty("Label")
    public String label;

    @JsonProperty("Number")
    public String number;

    @JsonProperty("Index")
    public Integer index;

    @JsonProperty("IsDialImmediatelyEnabled")
    public Boolean isDialImmediatelyEnabled;

    @JsonProperty("IsDirectCallEnabled")
    public Boolean isDirectCallEnabled;
}
