/*
 * Runs the profile presence widget, showing the logged-in user's presence and opening a presence
 * picker on tap. A tap sends a request broadcast back to this class, which starts
 * ProfileStatusActivity in a new task. A presence configuration broadcast carries a new state,
 * which is applied to the loaded contact held in tempContact just long enough for onUpdate to draw
 * it; loadContact prefers that field over the repository, so the order set, update, clear must
 * hold.
 */
package com.tallerex.mobile2015.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ProfileStatusActivity;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.intents.PresenceChangeIntent;
import com.tallerex.mobile2015.intents.PresenceConfigIntent;
import com.tallerex.mobile2015.logging.Log2;

public class ProfileStatusAppWidgetProvider extends BaseProfileAppWidgetProvider {

    private static final Log2 log = Log2.forClass(ProfileStatusAppWidgetProvider.class);

    /**
     * Non-null only during the presence configuration branch, where it overrides the repository in
     * loadContact.
     */
    private Contact tempContact;

    @Override
    public boolean onPostInitReceive2(Context context, Intent intent) {
        if ("com.tallerex.mobile2015.ACTION_REQUEST_DIALOG".equals(intent.getAction())) {
            settings.setCurrentDisplayActivityIntent((Intent) null);

            Intent dialogIntent = new Intent(context, ProfileStatusActivity.class);
            dialogIntent.setAction("com.tallerex.mobile2015.ACTION_REQUEST_PRESENCE_CHANGE");
            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The application context has no activity task, so startActivity needs NEW_TASK;
            // CLEAR_TASK drops any task already running for that activity.
            context.getApplicationContext().startActivity(dialogIntent);
            return false;
        } else if ("com.tallerex.mobile2015.ACTION_CHANGE_PRESENCE_CONFIGURATION".equals(intent.getAction())) {
            log.debug("Received ChangePresence broadcast.");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // getClass() instead of a fixed class means a subclass such as the combined widget
            // refreshes only its own instances.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));

            // Without the presence extra nothing is redrawn, yet the broadcast is still reported
            // as handled; a missing code falls back to UNKNOWN's code.
            if (intent.hasExtra(PresenceConfigIntent.EXTRA_PRESENCE)) {
                PresenceState presenceState = PresenceState.fromCode(intent.getIntExtra(PresenceChangeIntent.EXTRA_PRESENCE, PresenceState.UNKNOWN.getCode()));

                log.debug("setTempContact");
                setTempPresence(context, presenceState);

                onUpdate(context, appWidgetManager, appWidgetIds);
                // Cleared after onUpdate, so later redraws load the logged-in user from
                // favoritesRepository again.
                tempContact = null;
            }
            return false;
        } else {
            return super.onPostInitReceive2(context, intent);
        }
    }

    /**
     * loadContact returns the repository's logged-in user while tempContact is null, and only its
     * presence is then overwritten; a null user leaves tempContact null, so the redraw falls back
     * to the repository.
     */
    private void setTempPresence(Context context, PresenceState presenceState) {
        tempContact = loadContact(context, 0);
        if (tempContact != null) {
            tempContact.setPresenceState(presenceState);
        }
    }

    @Override
    protected void updateWidget(final Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        super.updateWidget(context, appWidgetManager, appWidgetId);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId());

        Intent intent = new Intent(context, getClass());
        intent.setAction("com.tallerex.mobile2015.ACTION_REQUEST_DIALOG");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 4205, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(getPresenceViewId(), pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    protected Contact loadContact(Context context, int requestCode) {
        if (tempContact != null) {
            return tempContact;
        } else {
            return favoritesRepository.getLoggedInUser();
        }
    }

    @Override
    protected int getPresenceViewId() {
        return R.id.widget_profile_image;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_profile;
    }
}
