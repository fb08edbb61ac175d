/*
 * Relays each CallValueList emitted by an Rx stream to a ContactInfoListener and turns a stream
 * error into its toString text. Normal completion is left to BaseSubscriber.
 */
package com.tallerex.mobile2015.sync2;

import com.tallerex.mobile2015.calls.CallValueList;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public class ContactInfoSubscriber extends BaseSubscriber<CallValueList> {

  private final ContactInfoListener listener;

  public ContactInfoSubscriber(final ContactInfoListener listener) {
    this.listener = listener;
  }

  @Override
  public void onNext(final CallValueList callValues) {
    listener.onItem(callValues);
  }

  @Override
  public void onError(final Throwable e) {
    listener.onItemFailed(e.toString());
  }
}
