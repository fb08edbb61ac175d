/*
 * Holds the icon resource, title and PendingIntent for one notification button, which
 * NotificationPresenter.show passes to addAction.
 */
package com.tallerex.mobile2015.platform.notification;

import android.app.PendingIntent;

public class NotificationAction {
    private final int icon;
    private final CharSequence title;
    private final PendingIntent intent;

    public NotificationAction(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }

    public int getIcon() {
        return icon;
    }

    public PendingIntent getIntent() {
        return intent;
    }

    public CharSequence getTitle() {
        return title;
    }
}
