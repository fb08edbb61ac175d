/*
 * Ping source for a LoginController: while loggedIn it reconnects sipRegistry and emits the
 * current time once, otherwise it emits nothing; it never completes.
 */
package com.tallerex.mobile2015.service.connectivity;

import rx.Observable;
import rx.Subscriber;

class SipRegisterSubscribe implements Observable.OnSubscribe<Long> {

  final LoginController presenter;

  SipRegisterSubscribe(LoginController presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Subscriber<? super Long> subscriber) {
    if (presenter.loggedIn) {
      LoginController.LOG.debug("===> sipRegister()");
      presenter.sipRegistry.reconnect();
      subscriber.onNext(System.currentTimeMillis());
    }
  }
}
