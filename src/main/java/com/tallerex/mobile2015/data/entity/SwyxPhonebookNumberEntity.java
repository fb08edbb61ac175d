/*
 * Number from the phonebook source. Its type is fixed at PHONENUMBER because the class has no
 * setter for it, so only the number string can be set.
 */
package com.tallerex.mobile2015.data.entity;

import com.tallerex.mobile2015.contacts.model.PhoneNumberType;

public class SwyxPhonebookNumberEntity implements ContactNumberEntity {

	private PhoneNumberType numberType = PhoneNumberType.PHONENUMBER;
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
}
