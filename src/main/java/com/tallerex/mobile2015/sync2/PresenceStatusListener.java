/*
 * Told once a presence sync finishes, or given an error message if it fails.
 */
package com.tallerex.mobile2015.sync2;

public interface PresenceStatusListener {

  public void onPresenceSynced();

  public void onPresenceSyncFailed(String errorMessage);
}
