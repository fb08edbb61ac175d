/*
 * Supplies the shared defaults for the app's notification data: a fixed id passed in by each
 * subclass, a color resource resolved through the stored context, the app name as title, a fixed
 * icon, and a notification that is not ongoing and alerts only once. Subclasses add the intent,
 * text and actions, and override the flags they need.
 */
package com.tallerex.mobile2015.notification;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.platform.notification.NotificationData;

public abstract class BaseNotification implements NotificationData {
  private final int notificationId;
  private final Context context;

  protected BaseNotification(Context context, int notificationId) {
    this.context = context;
    this.notificationId = notificationId;
  }

  @Override
  public int getNotificationId() {
    return notificationId;
  }

  @Override
  public int getColor() {
    return ContextCompat.getColor(getContext(), R.color.Swyx_Red);
  }

  protected Context getContext() {
    return context;
  }

  @Override
  public CharSequence getTitle() {
    return getContext().getText(R.string.app_name);
  }

  @Override
  public boolean isOngoing() {
    return false;
  }

  @Override
  public boolean isAlertOnce() {
    return true;
  }

  @Override
  public int getIcon() {
    return R.drawable.notification_icon;
  }
}
