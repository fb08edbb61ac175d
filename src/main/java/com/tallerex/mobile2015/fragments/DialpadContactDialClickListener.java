/*
 * Dials the first search match: a click hands the first contact and the number of its first phone
 * entry to DialpadFragment.applySelectedNumber.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;

import java.util.List;

class DialpadContactDialClickListener
  implements View.OnClickListener
{
  final DialpadFragment fragment;
  final List contacts;
  DialpadContactDialClickListener(DialpadFragment paramDialpadFragment, List paramList)
  {
    this.fragment = paramDialpadFragment;
    this.contacts = paramList;
  }

  public void onClick(View paramView) {
	// Requires a non-empty list whose first contact has at least one phone entry, otherwise get(0)
	// throws IndexOutOfBoundsException.
	fragment.applySelectedNumber(((Contact)contacts.get(0)), getPhoneNumber(((Contact)contacts.get(0)).getPhoneNumbers().get(0)));
  }
  
  private String getPhoneNumber(PhoneNumber phoneNumber) {
	  // A null entry gives an empty string instead of failing.
	  String phoneNum = "";
	  if(phoneNumber != null) {
		  phoneNum = phoneNumber.getNumber();
	  }
	  return phoneNum;
  }
}
