/*
 * Runnable that sets loginInProgress to false on the given LoginController when it runs.
 */
package com.tallerex.mobile2015.service.connectivity;

class ClearRegisteringTask implements Runnable {

  final LoginController presenter;

  ClearRegisteringTask(LoginController presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.loginInProgress = false;
  }
}
