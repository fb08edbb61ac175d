/*
 * Jackson reads the four capitalized version parts into boxed Integers, so a part missing from the
 * reply stays null rather than 0, and extra keys are ignored.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Server version as answered by login/serviceversion.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceVersionDto {
    /**
     * Jackson matches JSON keys case-sensitively, so "major" in lower case would not fill this
     * field.
     */
    @JsonProperty("Major")
    private Integer major;
    @JsonProperty("Minor")
    private Integer minor;
    @JsonProperty("Build")
    private Integer build;
    @JsonProperty("Revision")
    private Integer revision;

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    public Integer getBuild() {
        return build;
    }

    public Integer getRevision() {
        return revision;
    }
}
