/*
 * Shows a per-instance favorite contact widget: each widget id maps to a contact key and a phone
 * number stored in settings, the contact's photo, name and presence are drawn, and tapping the
 * image starts an outgoing call to the stored number. Drawing is asynchronous: updateWidget defers
 * getContact onto an io thread, maps the contact through FavoritePresenceMapper, and hands the
 * result to FavoriteWidgetSubscriber on the main thread. Those helper classes receive this
 * provider, which gives them the package-private helpers here, and Glide finally loads the photo
 * into a FavoriteWidgetTarget that holds the RemoteViews, contact and id.
 */
package com.tallerex.mobile2015.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.activities.ChooserTrigger;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.logging.Log2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteAppWidgetProvider extends AlarmAppWidgetProvider {

    static final Log2 log = Log2.forClass(FavoriteAppWidgetProvider.class);

    /**
     * A resize changes the min width and height options that getImageSizePx reads, so the widget
     * is redrawn at the new image size.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        log.debug("onRestored");
        // After a restore the system hands out new ids; the stored key and number move position by
        // position from oldWidgetIds[i] to newWidgetIds[i], the old entries being removed first,
        // so both arrays must be the same length and paired by index.
        for (int i = 0; i < oldWidgetIds.length; i++) {
            String contactKey = settings.getFavoriteWidgetContactKey(oldWidgetIds[i]);
            String number = settings.getFavoriteWidgetNumber(oldWidgetIds[i]);
            settings.removeFavoriteWidgetContactKey(oldWidgetIds[i]);
            settings.removeFavoriteWidgetNumber(oldWidgetIds[i]);
            settings.setFavoriteWidgetContactKey(newWidgetIds[i], contactKey);
            settings.setFavoriteWidgetNumber(newWidgetIds[i], number);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id is drawn on its own because each instance shows a different contact.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Looks up the contact key stored for this widget and loads it from contactsRepository,
     * returning null on the marker-key branch.
     */
    protected Contact getContact(int appWidgetId) {
        String id = settings.getFavoriteWidgetContactKey(appWidgetId);
        if (id != "invalid_id") {
            return contactsRepository.getContact(id);
        } else {
            return null;
        }
    }

    protected void updateWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {
        log.debug("updateAppWidget");

        // The one RemoteViews object is passed down the chain so the subscriber and later the
        // image target fill the same layout.
        final RemoteViews widgetView = new RemoteViews(context.getPackageName(), getLayoutId());


        // defer delays the repository lookup until subscription and subscribeOn runs it and the
        // presence mapping on an io thread; observeOn moves the final binding to the main thread.
        // Each call starts a new, independent chain that nothing here unsubscribes.
        Observable.defer(new FavoriteContactSupplier(this, appWidgetId))
                  .subscribeOn(Schedulers.io())
                  .flatMap(new FavoritePresenceMapper(this, context))
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new FavoriteWidgetSubscriber(this, appWidgetId, widgetView, context, appWidgetManager));
    }

    /**
     * A null contact gives a null URI, which bindContactImage turns into the blank profile
     * drawable.
     */
    Uri getContactPhotoUri(Context context, Contact contact) {
        return contact == null ? null
                : ContactImageUtils.toUri(ContactImageUtils.getImageFile(context, contact));
    }

    /**
     * The image is sized to the smaller widget side in pixels; a missing photo URI loads the blank
     * profile drawable instead, and the same drawable serves as placeholder and error image, so a
     * failed load still shows a picture.
     */
    final void bindContactImage(Context context, AppWidgetManager appWidgetManager, int appWidgetId, final RemoteViews widgetView, Contact contact, Uri photoUri) {
        int imageSizePx = getImageSizePx(context, appWidgetManager, appWidgetId);

        // The application context ties the request to the application lifecycle rather than to any
        // screen.
        com.bumptech.glide.BitmapTypeRequest drawableRequestBuilder = com.bumptech.glide.Glide.with(context.getApplicationContext())
                .load(photoUri != null ? photoUri : Integer.valueOf(R.drawable.profile_blank_l)).asBitmap();

        drawableRequestBuilder.placeholder(R.drawable.profile_blank_l);
        drawableRequestBuilder.error(R.drawable.profile_blank_l);

        // The target receives the size, views, contact and id it needs once the bitmap arrives;
        // nothing after this line updates the widget in this method.
        drawableRequestBuilder.into(new FavoriteWidgetTarget(this, imageSizePx, imageSizePx, context, widgetView, contact, appWidgetManager, appWidgetId));
    }

    /**
     * Null or unlisted states give the unknown icon; ACTIVE and DO_NOT_DISTURB share one icon,
     * AWAY uses the busy icon, and LOGGEDOFF and MANUAL_OFFLINE share the offline icon.
     */
    int getPresenceIcon(PresenceState presenceState) {
        int presenceDrawableRes = R.drawable.presence_unknown;

        if (presenceState != null) {
            switch (presenceState) {
                case ACTIVE:
                case DO_NOT_DISTURB:
                    presenceDrawableRes = R.drawable.presence_do_not_disturb;
                    break;
                case AWAY:
                    presenceDrawableRes = R.drawable.presence_busy;
                    break;
                case AVAILABLE:
                    presenceDrawableRes = R.drawable.presence_available;
                    break;
                case LOGGEDOFF:
                case MANUAL_OFFLINE:
                    presenceDrawableRes = R.drawable.presence_offline;
                    break;
                default:
                    presenceDrawableRes = R.drawable.presence_unknown;
            }
        }
        return presenceDrawableRes;
    }

    void setCallClickIntent(Context context, int appWidgetId, RemoteViews layout) {
        // The number is read from settings at bind time, and an extra marks the call as started
        // from favorites.
        Intent intent = CallActivity.createOutgoingCallIntent(context, settings.getFavoriteWidgetNumber(appWidgetId));
        intent.putExtra(ChooserTrigger.TRIGGER_SOURCE.toString(), ChooserTrigger.FAVORITES_TRIGGER.getValue());

        // Using the widget id as request code keeps one PendingIntent per instance, so widgets 12
        // and 13 each call their own number; FLAG_CANCEL_CURRENT discards the previous one so a
        // changed number is not kept.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent,
                                                                PendingIntent.FLAG_CANCEL_CURRENT);
        layout.setOnClickPendingIntent(getImageViewId(), pendingIntent);
    }

    void setContactName(RemoteViews widgetView, Contact favoriteContact) {
        // The name follows the user's name format and swap setting.
        widgetView.setTextViewText(R.id.widget_favorite_name, ContactNameFormatter.formatName(favoriteContact, settings.getNameFormat(), settings.isContactNameSwapped()));
    }

    /**
     * The layout and image view ids are protected, so a subclass can draw the same content into a
     * different layout.
     */
    protected int getLayoutId() {
        return R.layout.widget_favorite;
    }

    protected int getImageViewId() {
        return R.id.widget_favorite_image;
    }

    /**
     * Example: 40 dp on a screen with density 2.0 gives 80 px.
     */
    private static float dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    private int getImageSizePx(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        int minWidthDp;
        int minHeightDp;
        Bundle widgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
        // Bundle.getInt returns 0 for a missing key, so absent options fall into the 40 dp default
        // below.
        int minHeightOption = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int minWidthOption = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        // Both options must be positive, otherwise both fall back to 40 dp; a 110 by 40 dp widget
        // gives a 40 dp image.
        if (minHeightOption > 0 && minWidthOption > 0) {
            minHeightDp = minHeightOption;
            minWidthDp = minWidthOption;
        } else {
            minHeightDp = 40;
            minWidthDp = 40;
        }

        // the smaller of width and height gives the size of the image
        return (int) dpToPx(context, minHeightDp < minWidthDp ? minHeightDp : minWidthDp);
    }
}
