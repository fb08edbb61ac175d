/*
 * Links the dialpad input field to DialpadFragment: because TextWatcher calls before, on and after
 * in that order, each edit first runs a number search and then updates the backspace and call
 * buttons.
 */
package com.tallerex.mobile2015.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class DialpadSearchTextWatcher
  implements TextWatcher
{
  final DialpadFragment fragment;
  final DialpadFragment$$ViewBinder viewBinder;
  DialpadSearchTextWatcher(DialpadFragment$$ViewBinder paramDialpadFragment$$ViewBinder, DialpadFragment paramDialpadFragment)
  {
    this.viewBinder = paramDialpadFragment$$ViewBinder;
    this.fragment = paramDialpadFragment;
  }

  public void afterTextChanged(Editable paramEditable)
  {
    fragment.changeBackspaceAndCallButtonAfterUserInput(paramEditable);
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Arguments are start, before and count; typing 5 after 12 gives s=125, start=2, before=0,
    // count=1.
    fragment.searchNumber(paramCharSequence, paramInt1, paramInt2, paramInt3);
  }
}
