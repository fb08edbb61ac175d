/*
 * Posted by ConnectivityPresenterImpl.onFailure two seconds after other counted login errors;
 * running it calls handleLogin again.
 */
package com.tallerex.mobile2015.service.connectivity;

class RetryLoginTask implements Runnable {
  final ConnectivityPresenterImpl presenter;

  RetryLoginTask(ConnectivityPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.handleLogin();
  }
}
