/*
 * Told when a contact update finishes, or given the error text when it fails.
 */
package com.tallerex.mobile2015.sync2;

public interface ContactUpdateListener {

  public void onContactsUpdated();

  public void onContactsUpdateFailed(String errorMsg);
}
