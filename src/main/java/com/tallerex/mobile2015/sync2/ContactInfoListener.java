/*
 * Receives each call-value list that a lookup produces, or an error message.
 */
package com.tallerex.mobile2015.sync2;

import com.tallerex.mobile2015.calls.CallValueList;

public interface ContactInfoListener {

  public void onItem(CallValueList callValue);

  public void onItemFailed(String errorMsg);
}
