/*
 * Pairs an employee id with a site id as the nested Employee object of a favorite. Both are boxed
 * and may be null.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteEmployeeDto {

    @JsonProperty("EmployeeId")
    public Integer employeeId;

    @JsonProperty("SiteId")
    public Integer siteId;
}
