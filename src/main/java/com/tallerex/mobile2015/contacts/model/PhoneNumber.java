package com.tallerex.mobile2015.contacts.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tallerex.mobile2015.model2.SyncState;

import java.io.Serializable;

/**
 * One entry of a contact's number list. It holds fax and email types as well as phone numbers.
 * Equality looks only at the number text, so entries of different type or contact with the same
 * text are equal.
 * The JSON names and order stay as stored: favorite is written as "primary" and preferred as
 * "favorite".
 */
@JsonPropertyOrder({"internalContactId", "contactId", "number", "type", "primary", "favorite"})
public class PhoneNumber implements Serializable {
    private String internalContactId;
    private String contactId;
    private String number;
    private PhoneNumberType type = PhoneNumberType.UNDEFINED;
    @JsonProperty("primary")
    private boolean favorite;
    @JsonProperty("favorite")
    private boolean preferred;
    private String favoriteId;
    private SyncState favoriteSync = SyncState.UNKNOWN;

    /**
     * Two nulls are equal, and a null never equals a non-null.
     */
    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : b != null && a.equals(b);
    }

    /**
     * @return the contactId
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * @param internalContactId the internalContactId to set
     */
    public void setInternalContactId(String internalContactId) {
        this.internalContactId = internalContactId;
    }

    /**
     * Compares the number text exactly, with no normalizing. A String argument is compared with
     * the number, and two entries whose numbers are both null are equal.
     */
    @Override
    public boolean equals(Object arg0) {
        if (arg0 instanceof PhoneNumber) {
            String numberIn = ((PhoneNumber) arg0).getNumber();
            String number = getNumber();

            return eq(numberIn, number);
        } else if (arg0 instanceof String) {
            return eq(arg0, getNumber());
        }
        return false;
    }

    /**
     * @param phoneNumber the phoneNumber to set
     */
    public void setNumber(String phoneNumber) {
        this.number = phoneNumber;
    }

    /**
     * @return the internalContactId
     */
    public String getInternalContactId() {
        return internalContactId;
    }

    /**
     * @return the phoneNumber
     */
    public String getNumber() {
        return number;
    }

    /**
     * @return the type
     */
    public PhoneNumberType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return number == null ? 0 : number.hashCode();
    }

    /**
     * @return the preferred flag
     */
    public boolean isPreferred() {
        return preferred;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // favoriteSync must be non-null here, since name() is called on it.
        return "internalContactId:" + internalContactId + ", contactId:" + contactId + ", favoriteID:" + favoriteId
                + ", " + number + ", type:" + type + ", favoriteSync:" + favoriteSync.name();
    }

    /**
     * @param contactId the contactId to set
     */
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * @param phoneType the phoneType to set
     */
    public void setPhoneType(PhoneNumberType phoneType) {
        type = phoneType;
    }

    /**
     * @return the favoriteId
     */
    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavorite(boolean isFavorite) {
        this.favorite = isFavorite;
    }

    /**
     * @return the favoriteSync
     */
    public SyncState getFavoriteSync() {
        return favoriteSync;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * setType and setPhoneType write the same field, and getType and getPhoneType read it.
     */
    public void setType(PhoneNumberType type) {
        this.type = type;
    }

    public PhoneNumberType getPhoneType() {
        return type;
    }

    public void setFavoriteId(String fId)
    {
        favoriteId = fId;
    }

    public void setPreferred(boolean isPreferred)
    {
        preferred = isPreferred;
    }

    public void setFavoriteSync(SyncState sync)
    {
        favoriteSync = sync;
    }
}
