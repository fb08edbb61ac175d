/*
 * Receives register-ping ticks for a LoginController: each tick refreshes the token of the current
 * dataStore, and completion and errors are ignored.
 */
package com.tallerex.mobile2015.service.connectivity;

import rx.Subscriber;

class SipPingSubscriber extends Subscriber<Long> {

  final LoginController presenter;

  SipPingSubscriber(LoginController presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(Long timestamp) {
    LoginController.LOG.debug("doSipRegisterPing(): onNext");
    presenter.dataStore.get().refreshToken();
  }

  @Override
  public void onCompleted() {
    // nop
  }

  /**
   * Unlike CloudPingSubscriber, nothing is rescheduled after an error.
   */
  @Override
  public void onError(Throwable throwable) {
    // nop
  }
}
