/*
 * Clears the presenter's loginInProgress flag; loginUser posts it ten seconds ahead so a stalled
 * login stops blocking new attempts.
 */
package com.tallerex.mobile2015.service.connectivity;

class ClearLoginFlagTask implements Runnable {
  final ConnectivityPresenterImpl presenter;

  ClearLoginFlagTask(ConnectivityPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.loginInProgress = false;
  }
}
