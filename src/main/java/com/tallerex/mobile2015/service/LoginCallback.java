/*
 * Receives login lifecycle events: connection result, success or failure, state and presence
 * changes, retries, logout, reconnect and completion.
 */
package com.tallerex.mobile2015.service;

public interface LoginCallback {
  void onConnected(Boolean connected);

  void onSuccess(Object responseState);

  void onFailure(Throwable error);

  void onStateChanged(Boolean hasChanged);

  void onPresenceChanged();

  void onRetry();

  void onLogout();

  void onReconnect();

  void onFinished();

}
