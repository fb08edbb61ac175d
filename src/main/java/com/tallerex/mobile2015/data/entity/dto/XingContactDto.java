/*
 * Adapts one contact from a JSON users list into the ContactDto shape. The id and names pass
 * straight through, and the 128x128 photo URL serves as the image id. Phone numbers and email
 * addresses from the private and business address blocks are flattened into typed number entities.
 * The source is always XING and the presence always UNKNOWN.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.tallerex.mobile2015.data.entity.XingNumberEntity;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.helper.PhoneNumberUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class XingContactDto implements ContactDto {

    @JsonProperty("id")
    private String id;

    @JsonProperty("first_name")
    private String firstName;

    @JsonProperty("last_name")
    private String lastName;

    @JsonProperty("private_address")
    private XingAdressDto privateAddress;

    @JsonProperty("business_address")
    private XingAdressDto businessAddress;

    @JsonProperty("photo_urls")
    private XingPhotoUrlDto xingPhotoUrl;

    /**
     * Each entry's value goes through PhoneNumberUtils2.formatPhoneNumber and carries the given
     * type tag, which is how callers tell the kinds apart.
     */
    private XingNumberEntity createContact(String number, PhoneNumberType phoneNumberType) {
        XingNumberEntity contactNumberEntity = new XingNumberEntity();
        contactNumberEntity.setNumber(PhoneNumberUtils2.formatPhoneNumber(number));
        contactNumberEntity.setNumberType(phoneNumberType);
        return contactNumberEntity;
    }

    @Override
    public String getContactId() {
        return id;
    }

    @Override
    public ContactSource getContactSource() {
        return ContactSource.XING;
    }

    @Override
    public String getFirstname() {
        return firstName;
    }

    @Override
    public String getImageId() {
        // Null when photo_urls is absent; otherwise whatever the 128x128 entry holds, which may
        // itself be null.
        return xingPhotoUrl != null ? xingPhotoUrl.getSize_128x128() : null;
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
        return lastName;
    }

    @Override
    public List<XingNumberEntity> getNumbers() {
        // The order is fixed: private phone, private mobile and private email, then business
        // phone, mobile and email, for up to six entries. For example, a contact with only a
        // private phone and a business email yields two entries, tagged PRIVATEPHONENUMBER and
        // PUBLICEMAILADDRESS. Missing blocks or values are skipped, and the list is never null.
        List<XingNumberEntity> contactNumberEntities = new ArrayList<XingNumberEntity>();
        if (privateAddress != null) {
            if (privateAddress.getPhone() != null) {
                contactNumberEntities.add(createContact(privateAddress.getPhone(), PhoneNumberType.PRIVATEPHONENUMBER));
            }
            if (privateAddress.getMobilePhone() != null) {
                contactNumberEntities.add(createContact(privateAddress.getMobilePhone(), PhoneNumberType.PRIVATEPHONENUMBER));
            }
            if (privateAddress.getEmail() != null) {
                contactNumberEntities.add(createContact(privateAddress.getEmail(), PhoneNumberType.PRIVATEEMAILADDRESS));
            }
        }

        if (businessAddress != null) {
            if (businessAddress.getPhone() != null) {
                contactNumberEntities.add(createContact(businessAddress.getPhone(), PhoneNumberType.PUBLICPHONENUMBER));
            }
            if (businessAddress.getMobilePhone() != null) {
                contactNumberEntities.add(createContact(businessAddress.getMobilePhone(), PhoneNumberType.PUBLICPHONENUMBER));
            }
            if (businessAddress.getEmail() != null) {
                contactNumberEntities.add(createContact(businessAddress.getEmail(), PhoneNumberType.PUBLICEMAILADDRESS));
            }
        }
        return contactNumberEntities;
    }

    @Override
    public PresenceState getPresenceState() {
        return PresenceState.UNKNOWN;
    }

    @Override
    public String getUserMessage() {
        return null;
    }

    @Override
    public String toString() {
        // Plain concatenation, so missing parts print as null, e.g. an id of 42 with no names
        // gives "42: null null".
        return id + ": " + firstName + " " + lastName;
    }
}
