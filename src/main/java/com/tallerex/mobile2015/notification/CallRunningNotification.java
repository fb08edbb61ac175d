/*
 * Describes the notification shown while a call runs. It stays ongoing, alerts on every post and
 * has no actions, and opening it brings up the call screen in a fresh task.
 */
package com.tallerex.mobile2015.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.platform.notification.NotificationAction;

import java.util.ArrayList;
import java.util.List;

public class CallRunningNotification extends BaseNotification {
  private PendingIntent pendingIntent;

  public CallRunningNotification(Context context) {
    super(context, 5727);
    buildIntent(context);
  }

  /**
   * FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent, so the one kept here carries
   * this intent's flags and extra; it is built once per instance, from the constructor.
   */
  private void buildIntent(Context context) {
    final Intent intent = new Intent(context, CallActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("paramMode", 82917);
    pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }

  @Override
  public PendingIntent getIntent() {
    return pendingIntent;
  }

  @Override
  public CharSequence getText() {
    return getContext().getString(R.string.notfication_callrunning);
  }

  @Override
  public List<NotificationAction> getActions() {
    return new ArrayList<>();
  }

  @Override
  public boolean isOngoing() {
    return true;
  }

  @Override
  public boolean isAlertOnce() {
    return false;
  }
}
