/*
 * Observable source for ConnectivityPresenterImpl's register ping: while the presenter is logged
 * in, it reconnects the SIP session and emits the current time once; otherwise it emits nothing.
 */
package com.tallerex.mobile2015.service.connectivity;

import rx.Observable;
import rx.Subscriber;

class SipRegisterOnSubscribe implements Observable.OnSubscribe<Long> {
  final ConnectivityPresenterImpl presenter;

  SipRegisterOnSubscribe(ConnectivityPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Subscriber<? super Long> subscriber) {
    if (presenter.loggedIn) {
      ConnectivityPresenterImpl.LOG.debug("===> sipRegister()");
      presenter.sessionManager.reconnect();
      // onCompleted is never called, so the subscriber only ever sees this single value.
      subscriber.onNext(System.currentTimeMillis());
    }
  }
}
