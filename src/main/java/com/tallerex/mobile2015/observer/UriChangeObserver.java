/*
 * Watches content URIs and asks the given Refreshable to refresh whenever a change arrives with a
 * URI.
 */
package com.tallerex.mobile2015.observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.service.Refreshable;

public class UriChangeObserver extends ContentObserver {
  private final static Log2 LOG = Log2.forClass(UriChangeObserver.class);

  private final Refreshable callback;

  public UriChangeObserver(Refreshable callback) {
    // new Handler() binds to the constructing thread's Looper, so create this on a Looper thread;
    // callbacks run there.
    super(new Handler());
    this.callback = callback;
  }

  @Override
  public void onChange(boolean selfChange) {
    LOG.debug("onChange");
    // Passes a null URI, which the two-argument form ignores, so this path only logs.
    this.onChange(selfChange, null);
  }

  @Override
  public void onChange(boolean selfChange, Uri uri) {
    if (uri != null) {
      LOG.debug("Got a change " + uri);
      callback.refresh();
    }
  }
}
