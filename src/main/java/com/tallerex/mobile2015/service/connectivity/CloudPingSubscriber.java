package com.tallerex.mobile2015.service.connectivity;

import com.tallerex.mobile2015.dialing.AlarmScheduler;

import rx.Subscriber;

/**
 * Each ping schedules the SIP alarm ten minutes ahead and then clears the data store. Errors are
 * logged and the SIP alarm is scheduled again, so a failed ping does not stop the pings.
 */
class CloudPingSubscriber extends Subscriber<Long> {

  final ConnectivityPresenterImpl presenter;

  CloudPingSubscriber(ConnectivityPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(Long timestamp) {
    ConnectivityPresenterImpl.LOG.debug("doSipRegisterPing(): onNext");

    AlarmScheduler.scheduleSipAlarm(presenter.view.getContext(), ConnectivityPresenterImpl.PING_INTERVAL);

    presenter.sipSession.get().refreshToken();
  }

  @Override
  public void onCompleted() {
    // nop
  }

  @Override
  public void onError(Throwable throwable) {
    ConnectivityPresenterImpl.LOG.debug("doSipRegisterPing(): onError " + throwable);

    AlarmScheduler.scheduleSipAlarm(presenter.view.getContext(), ConnectivityPresenterImpl.PING_INTERVAL);
  }
}
