/*
 * Receives a boolean sync result, or an error message when the sync fails.
 */
package com.tallerex.mobile2015.sync2;

public interface ForwardingBooleanListener {

  void onSyncResult(boolean status);

  void onSyncFailed(String errorMessage);
}
