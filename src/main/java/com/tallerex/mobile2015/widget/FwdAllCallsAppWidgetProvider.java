/*
 * Runs a forward-all-calls widget whose button shows whether forwarding is on and flips it on tap.
 * The toggle broadcast comes back to this provider, which changes the forwarding settings, marks
 * them as set by the client, posts a ForwardModifiedEvent on the event bus and redraws all
 * instances. The static bindFwdAllCalls is also used by the combined widget, so both show the same
 * state and send the same toggle broadcast, which always lands in this class.
 */
package com.tallerex.mobile2015.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.data.entity.eventbus.ForwardModifiedEvent;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.logging.Log2;

public class FwdAllCallsAppWidgetProvider extends AlarmAppWidgetProvider {
    private static final Log2 log = Log2.forClass(FwdAllCallsAppWidgetProvider.class);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_fwd_all_calls);

        bindViews(context, appWidgetManager, appWidgetIds, remoteViews);

        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    private void toggleFwdAllCalls(Context context) {
        log.debug("toggleFwdAllCallsToMailbox");
        // note: if forwarding is enabled, then we want to disable it
        // if, however, it is disabled, then we want to set it to MAILBOX
        if (settings.isForwardAllCallsEnabled()) {
            settings.setForwardAllCallsEnabled(false);
            settings.setForwardAllCallsTarget("");
        } else {
            settings.setForwardAllCallsEnabled(true);
            settings.setForwardAllCallsTarget("[voicemail]");
        }
        // The new values are written before the event is sent, so whatever handles it sees them,
        // and the sync state records that the change came from this client.
        settings.setForwardAllCallsSyncState(SyncState.SETBYCLIENT);
        eventBus.sendEvent2(new ForwardModifiedEvent("Client2Server"));
    }

    /**
     * Protected hook, so a subclass can bind more views; here it binds only the forward button.
     */
    protected void bindViews(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, RemoteViews remoteViews) {
        bindFwdAllCalls(context, appWidgetManager, appWidgetIds, remoteViews, settings);
    }

    public static void bindFwdAllCalls(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds,
                                       RemoteViews remoteViews, AccountSettings settings) {
        log.debug("allCalls = " + settings.isForwardAllCallsEnabled());
        // The state is shown through the button's background, set by method name with setInt
        // because RemoteViews can only call view methods indirectly.
        remoteViews.setInt(R.id.widget_fwd_all_calls_image, "setBackgroundResource",
                settings.isForwardAllCallsEnabled() ? R.drawable.widget_btn_fwd_all_calls_enabled : R.drawable.widget_btn_fwd_all_calls_disabled);
        Intent intent = new Intent(context, FwdAllCallsAppWidgetProvider.class);
        intent.setAction("com.tallerex.mobile2015.ACTION_TOGGLE_FWD_ALL_CALLS");
        // Request code 4204 with FLAG_UPDATE_CURRENT gives one shared PendingIntent for every
        // forward button, including the one on the combined widget, since the intent names this
        // class explicitly.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 4204, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widget_fwd_all_calls_clickable, pendingIntent);
    }

    @Override
    public boolean onPostInitReceive2(Context context, Intent intent) {
        if ("com.tallerex.mobile2015.ACTION_TOGGLE_FWD_ALL_CALLS".equals(intent.getAction())) {
            toggleFwdAllCalls(context);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, FwdAllCallsAppWidgetProvider.class));


            // onUpdate reads the settings that toggleFwdAllCalls has just changed, so the icon
            // flips at once, before any event handling.
            onUpdate(context, appWidgetManager, appWidgetIds);

            return false;
        } else if ("com.tallerex.mobile2015.ACTION_FWD_MODIFIED".equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, FwdAllCallsAppWidgetProvider.class));

            onUpdate(context, appWidgetManager, appWidgetIds);

            return false;
        } else {
            return super.onPostInitReceive2(context, intent);
        }
    }
}
