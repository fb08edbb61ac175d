/*
 * Maps one phonebook entry from JSON into the ContactDto shape the contact code reads. Jackson
 * fills the five annotated fields by key and skips unknown keys. The ContactDto methods then split
 * the single Name value into first and last name and wrap the dial number in a number entity. They
 * return null for image, presence and user message.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.tallerex.mobile2015.data.entity.ContactNumberEntity;
import com.tallerex.mobile2015.data.entity.SwyxPhonebookNumberEntity;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.helper.ContactNameFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class SwyxPhonebookDto implements ContactDto {

    @JsonProperty("Hidden")
    private String mIsHidden = null;

    @JsonProperty("DialNumber")
    private String mDialNumber = null;

    @JsonProperty("Name")
    private String mName = null;

    @JsonProperty("EntryReference")
    private Long mContactId = null;

    @JsonProperty("SiteId")
    private Integer mSiteId = null;

    // Marked ignored so JSON never changes it, and with no setter every instance reports
    // SWYX_GLOBAL.
    @JsonIgnore
    private ContactSource contactSource = ContactSource.SWYX_GLOBAL;


    @Override
    public String getContactId() {
        // Converts the numeric reference to text, e.g. 42L becomes "42"; an absent EntryReference
        // gives null rather than the string "null".
        return mContactId != null ? mContactId.toString() : null;
    }

    @Override
    public ContactSource getContactSource() {
        return contactSource;
    }

    public String getDialNumber() {
        return mDialNumber;
    }

    @Override
    public String getFirstname() {
        // Both name getters split the one Name value through the helper; a null name yields null
        // for first and last name alike.
        return mName != null ? ContactNameFormatter.getFirstWords(mName) : null;
    }

    @Override
    public String getImageId() {
        return null;
    }

    @Override
    public Date getImageLastModified() {
        return null;
    }

    @Override
    public String getImageName() {
        return null;
    }

    public String getHidden() {
        return mIsHidden;
    }

    @Override
    public String getLastname() {
        return mName != null ? ContactNameFormatter.getLastWord(mName) : null;
    }

    public String getName() {
        return mName;
    }

    @Override
    public List<ContactNumberEntity> getNumbers() {

        // Built fresh on each call, so the result is never null: it is empty when DialNumber is
        // absent and otherwise holds one entry with the raw dial number.
        List<ContactNumberEntity> numbers = new ArrayList<>();

        if (mDialNumber != null) {
            SwyxPhonebookNumberEntity numberEntity = new SwyxPhonebookNumberEntity();
            numberEntity.setNumber(mDialNumber);
            numbers.add(numberEntity);
        }

        return numbers;
    }

    @Override
    public PresenceState getPresenceState() {
        return null;
    }

    @Override
    public String getUserMessage() {
        return null;
    }

    public Integer getSiteId() {
        return mSiteId;
    }

    public boolean isHidden() {
        // parseBoolean is true only for "true" in any letter case, so "True" gives true while "1",
        // "yes" or a missing Hidden value give false.
        return Boolean.parseBoolean(mIsHidden);
    }

    public void setContactId(Long mContactId) {
        this.mContactId = mContactId;
    }

    public void setDialNumber(String mDialNumber) {
        this.mDialNumber = mDialNumber;
    }

    public void setHidden(String mIsHidden) {
        this.mIsHidden = mIsHidden;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setSiteId(Integer mSiteId) {
        this.mSiteId = mSiteId;
    }
}
