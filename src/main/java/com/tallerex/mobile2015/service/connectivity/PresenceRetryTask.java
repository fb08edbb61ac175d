/*
 * Runnable whose run() only calls handleLogin on the given LoginController.
 */
package com.tallerex.mobile2015.service.connectivity;

class PresenceRetryTask implements Runnable {

  final LoginController presenter;

  PresenceRetryTask(LoginController presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.handleLogin();
  }
}
