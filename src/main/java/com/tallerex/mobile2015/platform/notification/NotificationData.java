/*
 * Read-only description of one notification: content, styling, flags, actions and the id used to
 * post or replace it.
 */
package com.tallerex.mobile2015.platform.notification;

import android.app.PendingIntent;

import java.util.List;

public interface NotificationData {

    int getIcon();

    CharSequence getTitle();

    CharSequence getText();

    int getColor();

    boolean isOngoing();

    boolean isAlertOnce();

    PendingIntent getIntent();

    List<NotificationAction> getActions();

    int getNotificationId();
}
