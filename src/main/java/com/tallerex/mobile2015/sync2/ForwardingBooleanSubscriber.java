/*
 * Forwards each boolean emitted by an Rx stream to a ForwardingBooleanListener, and an error as
 * its toString text, logging both at debug level. Completion is left to BaseSubscriber.
 */
package com.tallerex.mobile2015.sync2;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public class ForwardingBooleanSubscriber extends BaseSubscriber<Boolean> {

  private final ForwardingBooleanListener forwarder;
  private static final Log2 logger = Log2.forClass(ForwardingBooleanSubscriber.class);

  public ForwardingBooleanSubscriber(final ForwardingBooleanListener forwarder) {
    this.forwarder = forwarder;
  }

  @Override
  public void onNext(final Boolean value) {
    logger.debug("SyncForwardingSubscriber onNext: " + value);
    // Unboxing value throws NullPointerException if the stream emits null.
    forwarder.onSyncResult(value);
  }

  @Override
  public void onError(final Throwable e) {
    logger.debug("SyncForwardingSubscriber onError: ", e);
    forwarder.onSyncFailed(e.toString());
  }

}
