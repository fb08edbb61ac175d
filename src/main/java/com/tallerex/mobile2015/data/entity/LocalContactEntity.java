/*
 * ContactDto backed by a contact read from the device. It stores a numeric id, names, an image id
 * and a list of numbers, and answers the other ContactDto queries with fixed values. The source is
 * always LOCAL and presence always UNKNOWN, while image name, image date and user message are
 * always null.
 */
package com.tallerex.mobile2015.data.entity;

import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.data.entity.dto.ContactDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalContactEntity implements ContactDto {

    private String mFirstName;
    private String mLastName;
    private String mImageId;
    private List<LocalContactNumberEntity> numbers = new ArrayList<>();
    private long mContactId;

    public void addNumber(LocalContactNumberEntity number) {
        numbers.add(number);
    }

    public void addNumbers(List<LocalContactNumberEntity> number) {
        numbers.addAll(number);
    }

    /**
     * The numeric id is returned as a string, for example 42 as "42", and an entity whose id was
     * never set reports "0".
     */
    @Override
    public String getContactId() {
        return String.valueOf(mContactId);
    }

    @Override
    public ContactSource getContactSource() {
        return ContactSource.LOCAL;
    }

    @Override
    public String getFirstname() {
        return mFirstName;
    }

    @Override
    public String getImageId() {
        return mImageId;
    }

    @Override
    public Date getImageLastModified() {
        return null;
    }

    @Override
    public String getImageName() {
        return null;
    }

    @Override
    public String getLastname() {
        return mLastName;
    }

    /**
     * Returns the live list, so a caller that modifies it changes this entity's numbers.
     */
    @Override
    public List<LocalContactNumberEntity> getNumbers() {
        return numbers;
    }

    @Override
    public PresenceState getPresenceState() {
        return PresenceState.UNKNOWN;
    }

    @Override
    public String getUserMessage() {
        return null;
    }

    public void setContactId(long mContactId) {
        this.mContactId = mContactId;
    }

    public void setFirstname(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public void setImageId(String mImageId) {
        this.mImageId = mImageId;
    }

    public void setLastname(String mLastName) {
        this.mLastName = mLastName;
    }

    /**
     * Keeps the caller's list itself, so later addNumber calls write into that list. After
     * setNumbers(null), the add methods throw NullPointerException.
     */
    public void setNumbers(List<LocalContactNumberEntity> numbers) {
        this.numbers = numbers;
    }
}
