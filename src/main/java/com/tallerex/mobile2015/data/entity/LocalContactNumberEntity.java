/*
 * Mutable number from a device contact. Its type is UNDEFINED until setNumberType is called, and
 * the number string stays null until it is set.
 */
package com.tallerex.mobile2015.data.entity;

import com.tallerex.mobile2015.contacts.model.PhoneNumberType;

public class LocalContactNumberEntity implements ContactNumberEntity {

    private PhoneNumberType numberType = PhoneNumberType.UNDEFINED;
    private String number;

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public PhoneNumberType getNumberType() {
        return numberType;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberType(PhoneNumberType numberType) {
        this.numberType = numberType;
    }
}
