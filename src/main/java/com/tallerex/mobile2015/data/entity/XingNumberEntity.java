/*
 * Number with a settable type. Unlike the other number entities, the type has no default, so
 * getNumberType returns null until setNumberType is called.
 */
package com.tallerex.mobile2015.data.entity;

import com.tallerex.mobile2015.contacts.model.PhoneNumberType;

public class XingNumberEntity implements ContactNumberEntity {

	private PhoneNumberType contactNumberType;
	private String number;

	@Override
	public String getNumber() {
		return number;
	}

	@Override
	public PhoneNumberType getNumberType() {
		return contactNumberType;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setNumberType(PhoneNumberType contactNumberType) {
		this.contactNumberType = contactNumberType;
	}
}
