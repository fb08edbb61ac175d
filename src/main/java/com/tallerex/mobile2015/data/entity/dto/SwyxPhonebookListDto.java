/*
 * Holds one phonebook sync response: a timestamp, the references of removed entries and the
 * entries themselves as SwyxPhonebookDto objects.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class SwyxPhonebookListDto {

    @JsonProperty("Timstamp")
    private Long mTimestamp;

    @JsonProperty("RemovedGlobalPhonebookEntryReferenceIds")
    private List<Long> mRemoveIds;

    // Starts as an empty list, and the setter ignores null, so passing null to setPhonebookList
    // leaves the current list in place; the removal list has no such default and may be null.
    @JsonProperty("GlobalPhonebookEntries")
    private List<SwyxPhonebookDto> mPhonebookList = new ArrayList<SwyxPhonebookDto>();

    public List<SwyxPhonebookDto> getPhonebookList() {
        return mPhonebookList;
    }

    public List<Long> getRemoveIds() {
        return mRemoveIds;
    }

    public Long getTimestamp() {
        return mTimestamp;
    }

    public void setPhonebookList(List<SwyxPhonebookDto> mPhonebookList) {
        if (mPhonebookList != null) {
            this.mPhonebookList = mPhonebookList;
        }
    }

    public void setRemoveIds(List<Long> mRemoveIds) {
        this.mRemoveIds = mRemoveIds;
    }

    public void setTimestamp(Long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }
}
