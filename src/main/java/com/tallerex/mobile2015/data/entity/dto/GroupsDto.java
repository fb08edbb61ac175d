/*
 * A group id and name pair as parsed from JSON, with unknown keys ignored.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupsDto {

    /**
     * Boxed and starting as null, so a group without a GroupId key reads back null rather than 0.
     */
    @JsonProperty("GroupId")
    private Integer mGroupId = null;

    @JsonProperty("Name")
    private String mName = null;

    /**
     * @return mGroupId
     */
    public Integer getGroupId() {
        return mGroupId;
    }

    /**
     * @return mName
     */
    public String getName() {
        return mName;
    }

    /**
     * @param groupId mGroupId
     */
    public void setGroupId(Integer groupId) {
        mGroupId = groupId;
    }

    /**
     * @param name mName
     */
    public void setName(String name) {
        mName = name;
    }
}
