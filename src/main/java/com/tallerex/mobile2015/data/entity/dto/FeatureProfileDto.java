/*
 * A feature profile as parsed from JSON: an id, a name, a description and the list of enabled
 * feature codes. Jackson binds each private field by its @JsonProperty key and ignores unknown
 * keys. Each field starts as null, and the getters and setters pass values straight through
 * without copying or checking them.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeatureProfileDto {

    @JsonProperty("Description")
    private String mDescription = null;

    /**
     * Stores integer codes as sent; this class does not check them or look them up, and duplicates
     * stay as they came.
     */
    @JsonProperty("EnabledFeatures")
    private List<Integer> mEnabledFeatures = null;

    @JsonProperty("FeatureProfileId")
    private Integer mFeatureProfileId = null;

    @JsonProperty("Name")
    private String mName = null;

    /**
     * @return mDescription
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return list of enabled features
     */
    public List<Integer> getEnabledFeatures() {
        // Null when the key is absent rather than an empty list, so iterating without a check can
        // throw; the list returned is the stored one, not a copy.
        return mEnabledFeatures;
    }

    /**
     * @return mFeatureProfileId
     */
    public Integer getFeatureProfileId() {
        return mFeatureProfileId;
    }

    /**
     * @return mName
     */
    public String getName() {
        return mName;
    }

    /**
     * @param description mDescription
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * @param enabledFeatures list of enabled Features
     */
    public void setEnabledFeatures(List<Integer> enabledFeatures) {
        mEnabledFeatures = enabledFeatures;
    }

    /**
     * @param featureProfileId mFeatureProfileId
     */
    public void setFeatureProfileId(Integer featureProfileId) {
        mFeatureProfileId = featureProfileId;
    }

    /**
     * @param name mName
     */
    public void setName(String name) {
        mName = name;
    }
}
