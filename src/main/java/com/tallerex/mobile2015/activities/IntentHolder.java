/*
 * Contract for objects that store and return an Intent of their own.
 */
package com.tallerex.mobile2015.activities;

import android.content.Intent;

public interface IntentHolder {

  public void setIntent2(Intent intent);
  public Intent getIntent2();
}
