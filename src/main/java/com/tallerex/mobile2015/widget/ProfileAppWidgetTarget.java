/*
 * Glide target that receives a profile contact's avatar bitmap at the square size chosen in
 * BaseProfileAppWidgetProvider.updateWidget, rounds it, sets presence and pushes the widget's
 * RemoteViews, so the redraw started there finishes here. It calls back into its owner for the
 * avatar view id and the presence icon.
 */
package com.tallerex.mobile2015.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.views.roundedimage.RoundedImageUtils;

class ProfileAppWidgetTarget
        extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final BaseProfileAppWidgetProvider owner;
    final Context context;
    final RemoteViews views;
    final Contact contact;
    final AppWidgetManager appWidgetManager;
    final int appWidgetId;

    ProfileAppWidgetTarget(BaseProfileAppWidgetProvider owner, int
            width, int height, Context context, RemoteViews views, Contact contact, AppWidgetManager appWidgetManager, int appWidgetId) {
        super(width, height);
        this.owner = owner;
        this.context = context;
        this.views = views;
        this.contact = contact;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        android.support.v4.graphics.drawable.RoundedBitmapDrawable drawable = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(this.context.getApplicationContext().getResources(), bitmap);
        drawable.setCircular(true);

        Bitmap roundBitmap = RoundedImageUtils.toBitmap(drawable);
        // The rounded avatar goes to the view the subclass names in getPresenceViewId.
        this.views.setImageViewBitmap(this.owner.getPresenceViewId(), roundBitmap);

        // A null contact is shown as LOGGEDOFF, which getPresenceIcon maps to presence_offline;
        // for example, AWAY gives presence_busy.
        int presenceDrawable = this.owner.getPresenceIcon(this.contact == null ? PresenceState.LOGGEDOFF : this.contact.getPresenceState());
        this.views.setImageViewResource(R.id.widget_profile_presence, presenceDrawable);

        if (this.contact != null && this.contact.getPresenceState() == PresenceState.ACTIVE) {
            // The in-call bullet shows only for ACTIVE; INVISIBLE keeps its layout space.
            this.views.setViewVisibility(R.id.widget_favorite_in_call_bullet, View.VISIBLE);
        } else {
            this.views.setViewVisibility(R.id.widget_favorite_in_call_bullet, View.INVISIBLE);
        }

        // Pushes the complete views, replacing whatever the widget showed before.
        this.appWidgetManager.updateAppWidget(appWidgetId, this.views);
    }
}
