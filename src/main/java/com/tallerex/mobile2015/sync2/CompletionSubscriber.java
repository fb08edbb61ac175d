/*
 * An Rx subscriber that ignores emitted values and reports only the end of the stream to a
 * CompletionListener. On error it passes the throwable's toString text as the failure message.
 */
package com.tallerex.mobile2015.sync2;

import com.tallerex.mobile2015.rx.BaseSubscriber;

public class CompletionSubscriber extends BaseSubscriber<Boolean> {

  private final CompletionListener listener;

  public CompletionSubscriber(final CompletionListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCompleted() {
    super.onCompleted();
    listener.onCompletion();
  }

  @Override
  public void onError(final Throwable e) {
    listener.onCompletionFailed(e.toString());
  }
}
