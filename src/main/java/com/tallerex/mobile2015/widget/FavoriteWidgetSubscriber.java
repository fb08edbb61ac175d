/*
 * Receives contact and photo Uri pairs for one favorite widget and redraws it through the
 * provider's helpers, pushing the shared RemoteViews to AppWidgetManager after each pair. Only
 * onNext is overridden here.
 */
package com.tallerex.mobile2015.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.net.Uri;
import android.widget.RemoteViews;

import com.tallerex.mobile2015.util.Pair2;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.rx.BaseSubscriber;

class FavoriteWidgetSubscriber
        extends BaseSubscriber<Pair2<Contact, Uri>> {

    final FavoriteAppWidgetProvider provider;
    final int appWidgetId;
    final RemoteViews views;
    final Context context;
    final AppWidgetManager appWidgetManager;

    FavoriteWidgetSubscriber(FavoriteAppWidgetProvider provider, int appWidgetId, RemoteViews views, Context context, AppWidgetManager appWidgetManager) {
        this.provider = provider;
        this.appWidgetId = appWidgetId;
        this.views = views;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public void onNext(Pair2<Contact, Uri> pair) {
        // A null pair, as FavoritePresenceMapper emits for a missing contact, leaves the widget
        // untouched.
        if (pair != null) {
            FavoriteAppWidgetProvider.log.debug(Thread.currentThread().getName() + " - onNext: " + pair.toString() + ", wid: " + appWidgetId);
            provider.setContactName(views, pair.first);
            provider.bindContactImage(context, appWidgetManager, appWidgetId, views, pair.first, pair.second);
            provider.setCallClickIntent(context, appWidgetId, views);

            // The same RemoteViews instance is reused, so the name, image and click intent changes
            // made just above all land on it before this push.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
