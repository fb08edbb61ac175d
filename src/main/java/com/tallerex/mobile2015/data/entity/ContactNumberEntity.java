/*
 * Common read view of a contact phone number from any source: the number string and its type.
 */
package com.tallerex.mobile2015.data.entity;

import com.tallerex.mobile2015.contacts.model.PhoneNumberType;

public interface ContactNumberEntity
{
    String getNumber();
    PhoneNumberType getNumberType();
}
