/*
 * Follows a presence-settings sync stream, logging the size of each emitted SettingsEntry list
 * without keeping the list. It tells a PresenceStatusListener when the stream completes or fails.
 */
package com.tallerex.mobile2015.sync2;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model.presence.SettingsEntry;
import com.tallerex.mobile2015.rx.BaseSubscriber;

import java.util.List;

public class PresenceStatusSubscriber extends BaseSubscriber<List<SettingsEntry>> {

  private static final Log2 logger = Log2.forClass(PresenceStatusSubscriber.class);
  private final PresenceStatusListener listener;

  public PresenceStatusSubscriber(final PresenceStatusListener listener) {
    this.listener = listener;
  }

  @Override
  public void onNext(final List<SettingsEntry> list) {
    // The entries are discarded here. Success is signalled only from onCompleted, so a stream that
    // emits lists but never completes never notifies the listener.
    logger.debug("SyncPresenceStatusSubscriber onNext: " + list.size());
  }

  @Override
  public void onCompleted() {
    super.onCompleted();
    listener.onPresenceSynced();
  }

  @Override
  public void onError(final Throwable e) {
    logger.debug("SyncPresenceStatusSubscriber onError ", e);
    listener.onPresenceSyncFailed(e.toString());
  }
}
