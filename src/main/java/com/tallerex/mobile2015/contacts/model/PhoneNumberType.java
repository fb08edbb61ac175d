/*
 * Entry kinds with integer codes: 1 for the internal number, then public, private and generic
 * codes for each group, such as 10, 11 and 19 for phone numbers. fromCode returns UNDEFINED for
 * any code that is not listed.
 */
package com.tallerex.mobile2015.contacts.model;

public enum PhoneNumberType {
    INTERNALSWYXPHONENUMBER(1),
    PUBLICPHONENUMBER(10),
    PRIVATEPHONENUMBER(11),
    PHONENUMBER(19),
    PUBLICFAXNUMBER(20),
    PRIVATEFAXNUMBER(21),
    FAXNUMBER(29),
    PUBLICEMAILADDRESS(30),
    PRIVATEEMAILADDRESS(31),
    EMAILADDRESS(39),
    UNDEFINED(99);

    public static PhoneNumberType fromCode(int code) {
        for (PhoneNumberType value : PhoneNumberType.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNDEFINED;
    }

    private final int code;


    private PhoneNumberType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
