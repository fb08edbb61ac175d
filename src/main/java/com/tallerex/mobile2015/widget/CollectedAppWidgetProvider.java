/*
 * Drives a combined home-screen widget that shows the dialpad, recents, voicemail and
 * forward-all-calls buttons in one layout by reusing the static bind helpers of the single-purpose
 * providers. It extends ProfileStatusAppWidgetProvider, so super.onUpdate runs the inherited
 * profile handling first, and this class then adds the other buttons to a fresh RemoteViews for
 * the same layout. Forwarding and recents change broadcasts trigger a redraw of every placed
 * instance of this provider.
 */
package com.tallerex.mobile2015.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.data.entity.intents.RecentsModifiedIntent;

public class CollectedAppWidgetProvider extends ProfileStatusAppWidgetProvider {

    @Override
    public boolean onPostInitReceive2(Context context, Intent intent) {
        // Forwarding changes and recents changes are handled the same way: every placed instance
        // of this provider is looked up and redrawn, and the branch returns false instead of
        // deferring to the parent, which gets only the other actions.
        if ("com.tallerex.mobile2015.ACTION_FWD_MODIFIED".equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, CollectedAppWidgetProvider.class));
            onUpdate(context, appWidgetManager, appWidgetIds);
            return false;
        } else if (RecentsModifiedIntent.ACTION.equals(intent.getAction())){
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, CollectedAppWidgetProvider.class));
            onUpdate(context, appWidgetManager, appWidgetIds);
            return false;
        } else {
            return super.onPostInitReceive2(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // With no placed instances there is nothing to draw, so no RemoteViews is built and no
        // update is pushed.
        if (appWidgetIds.length > 0) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId());

            // Each helper takes the whole id array and writes into the one shared RemoteViews, so
            // every instance gets the same bindings; the recents badge uses the missed-call
            // counter from settingsRepository.
            for (int i = 0; i < appWidgetIds.length; i++) {
                DialpadAppWidgetProvider.bindDialpadClick(context, appWidgetManager, appWidgetIds, remoteViews);
                RecentsAppWidgetProvider.bindRecents(context, appWidgetManager, appWidgetIds, settingsRepository.getMissedRecentsCallCounter(), remoteViews);
                VoicemailAppWidgetProvider.bindVoicemailClick(context, appWidgetManager, appWidgetIds, remoteViews);
                FwdAllCallsAppWidgetProvider.bindFwdAllCalls(context, appWidgetManager, appWidgetIds, remoteViews, settings);
            }

            // A single updateAppWidget call pushes the combined views to every id at once.
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_collected;
    }
}
