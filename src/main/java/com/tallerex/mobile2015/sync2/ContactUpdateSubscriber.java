/*
 * Reports the end of a contact-update stream to a ContactUpdateListener and ignores emitted
 * values. On error it logs the full throwable first, then passes only its toString text to the
 * listener.
 */
package com.tallerex.mobile2015.sync2;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public class ContactUpdateSubscriber extends BaseSubscriber<Boolean> {

  private static final Log2 logger = Log2.forClass(ContactUpdateSubscriber.class);

  private final ContactUpdateListener listener;

  public ContactUpdateSubscriber(final ContactUpdateListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCompleted() {
    super.onCompleted();
    listener.onContactsUpdated();
  }

  @Override
  public void onError(final Throwable e) {
    logger.error("error updating contacts: ", e);
    listener.onContactsUpdateFailed(e.toString());
  }
}
