/*
 * Contract for one contact record: names, a status message, a presence state, image data, an id,
 * phone numbers and where the contact came from. Only getters are declared, so how the values are
 * filled and kept is left to each implementation.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.tallerex.mobile2015.data.entity.ContactNumberEntity;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PresenceState;

import java.util.Date;
import java.util.List;

public interface ContactDto {
    String getFirstname();

    String getLastname();

    String getUserMessage();

    PresenceState getPresenceState();

    String getImageName();

    String getImageId();

    String getContactId();

    /**
     * The wildcard type lets an implementation return a list of any ContactNumberEntity subtype,
     * but a caller can only read from it and cannot add to it.
     */
    List<? extends ContactNumberEntity> getNumbers();

    Date getImageLastModified();

    ContactSource getContactSource();
}
