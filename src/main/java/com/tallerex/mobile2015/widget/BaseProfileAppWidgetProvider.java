/*
 * Draws profile widgets: for each widget id it builds RemoteViews from the subclass layout, loads
 * the subclass's contact and sizes a square avatar from the widget's minimum size. It then hands a
 * Glide bitmap request to ProfileAppWidgetTarget, which rounds the image, sets the presence icon
 * and pushes the views. Redraws run on every onUpdate, including those triggered by the inherited
 * repeating alarm, and whenever the widget is resized. Subclasses supply the layout, the view that
 * receives the avatar bitmap and the contact.
 */
package com.tallerex.mobile2015.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PresenceState;

/**
 * Implements base profile widget behaviors
 */
public abstract class BaseProfileAppWidgetProvider extends AlarmAppWidgetProvider {

    private static final Log2 LOG8 = Log2.forClass(BaseProfileAppWidgetProvider.class);

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // A resize changes the minimum width and height read in updateWidget, so the avatar is
        // redrawn at the new size.
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // super runs first, so the alarm check and logging come before the per-widget redraws.
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Loads the contact's avatar and presence into the widget
     *
     * @param context          Context
     * @param appWidgetManager {@link AppWidgetManager} used to update updated widget
     * @param appWidgetId      ID of the widget being updated
     */
    protected void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        LOG8.trace("Updating widget id " + appWidgetId);

        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());

        // loadContact may return null; then the avatar Uri is null and Glide loads the blank
        // profile drawable instead.
        Contact contact = loadContact(context, appWidgetId);
        Uri avatar = (contact == null ? null : ContactImageUtils.toUri(ContactImageUtils.getImageFile(context, contact)));

        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        // These hold the minimum sizes in dp. The smaller one gives a square
        // avatar: 110x40 dp gives 40 dp.
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

        // Bundle.getInt gives 0 for a missing key, so 40 dp stays unless both sizes are known.
        int avatarSizeDp = 40; // default dimensions

        if (minHeight > 0 && minWidth > 0) {
            avatarSizeDp = (minHeight < minWidth ? minHeight : minWidth);
        }
        // For 40 dp at density 2.0 this is 80 px; the cast drops any fraction.
        int avatarSizePx = (int) dpToPx(context, avatarSizeDp);

        com.bumptech.glide.BitmapTypeRequest request = com.bumptech.glide.Glide
                .with(context.getApplicationContext())
                .load(avatar == null ? R.drawable.profile_blank_xxl : avatar)
                .asBitmap();
        request.placeholder(R.drawable.profile_blank_xxl);
        request.error(R.drawable.profile_blank_xxl);
        // The update is asynchronous: this method returns before the widget changes, and the
        // target pushes the views once the bitmap is ready.
        request.into(new ProfileAppWidgetTarget(this, avatarSizePx, avatarSizePx, context, views, contact, appWidgetManager, appWidgetId));

    }

    /**
     * Return presence icon for the given {@code PresenceState}
     *
     * @param presenceState PresenceState
     * @return Icon ID of presence icon
     */
    int getPresenceIcon(PresenceState presenceState) {

        // Null, and any state without a case below, keep this unknown icon. ACTIVE shares the
        // do-not-disturb icon, and AWAY uses the busy icon.
        int resId = R.drawable.presence_unknown;
        if (presenceState == null) {
            return resId;
        }

        switch (presenceState) {
            case AVAILABLE:
                resId = R.drawable.presence_available;
                break;

            case MANUAL_OFFLINE:
            case LOGGEDOFF:
                resId = R.drawable.presence_offline;
                break;

            case DO_NOT_DISTURB:
            case ACTIVE:
                resId = R.drawable.presence_do_not_disturb;
                break;

            case AWAY:
                resId = R.drawable.presence_busy;
                break;
        }
        return resId;
    }

    private static float dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    protected abstract int getLayoutId();

    /**
     * ProfileAppWidgetTarget puts the rounded avatar bitmap into this view.
     */
    protected abstract int getPresenceViewId();

    /**
     * May return null; the widget then shows the blank avatar, and the target shows the presence
     * icon for LOGGEDOFF.
     */
    protected abstract Contact loadContact(Context context, int appWidgetId);
}
