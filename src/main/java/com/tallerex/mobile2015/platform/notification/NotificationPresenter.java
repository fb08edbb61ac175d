/*
 * Turns NotificationData into a system notification and posts or cancels it by id. show copies
 * each field into a NotificationCompat builder, adds one button per action, raises priority where
 * supported, then sets extra flags on the built notification before notifying.
 */
package com.tallerex.mobile2015.platform.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationPresenter {

    private final Context context;
    private final NotificationManager notificationManager;

    public NotificationPresenter(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show(NotificationData data) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(data.getTitle());
        builder.setContentText(data.getText());
        builder.setColor(data.getColor());
        builder.setSmallIcon(data.getIcon());
        builder.setOngoing(data.isOngoing());
        builder.setContentIntent(data.getIntent());

        // getActions must not return null; an empty list adds no buttons.
        for (NotificationAction action : data.getActions()) {
            builder.addAction(action.getIcon(), action.getTitle(), action.getIntent());
        }

        // Priority is set only on Jelly Bean and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        Notification notification = builder.build();
        // The flags are added after build, so they apply on top of what the builder produced;
        // auto-cancel removes the notification when it is tapped.
        if (data.isAlertOnce()) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        }
        // Posting with an id already showing replaces that notification; cancel with the same id
        // removes it.
        notificationManager.notify(data.getNotificationId(), notification);
    }

    public void cancel(int notificationId) {
        notificationManager.cancel(notificationId);
    }
}
