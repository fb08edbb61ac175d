/*
 * Runs the recents widget: a button that opens the recents tab, with a badge showing a count.
 * onUpdate takes the count from settingsRepository's missed-call counter, while a recents-modified
 * broadcast redraws with the change count carried in that intent. bindRecents is static and also
 * used by the combined widget.
 */
package com.tallerex.mobile2015.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.data.entity.intents.RecentsModifiedIntent;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.logging.Log2;

public class RecentsAppWidgetProvider extends AlarmAppWidgetProvider {

    private static final Log2 log = Log2.forClass(RecentsAppWidgetProvider.class);

    /**
     * appWidgetManager and appWidgetIds are passed along but not used for drawing; only widgetView
     * is changed, and the caller pushes it.
     */
    public static void bindRecents(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int recentEventsAmount, RemoteViews widgetView) {
        updateAmount(context, appWidgetManager, appWidgetIds, recentEventsAmount, widgetView);

        Intent intent = SwyxActivity.createIntent(context, MainTab.RECENTS, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        widgetView.setOnClickPendingIntent(R.id.widget_recents_clickable,
                PendingIntent.getActivity(context, 4202, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private static void updateAmount(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int recentEventsAmount, RemoteViews widgetView) {
        log.debug("updateRecentEventsAmount: " + recentEventsAmount);

        // Any count below 1, including -1, hides the badge: 0 hides it and 3 shows "3". INVISIBLE
        // keeps the badge's space in the layout.
        if (recentEventsAmount == -1 || recentEventsAmount < 1) {
            widgetView.setViewVisibility(R.id.widget_recents_amount, View.INVISIBLE);
        } else {
            widgetView.setViewVisibility(R.id.widget_recents_amount, View.VISIBLE);
            widgetView.setTextViewText(R.id.widget_recents_amount, String.valueOf(recentEventsAmount));
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_recents);
        bindRecents(context, appWidgetManager, appWidgetIds, settingsRepository.getMissedRecentsCallCounter(), widgetView);
        appWidgetManager.updateAppWidget(appWidgetIds, widgetView);
    }

    @Override
    protected boolean onPostInitReceive2(Context context, Intent intent) {
        // Null intents and other actions go to the parent unchanged.
        if (intent == null || !RecentsModifiedIntent.ACTION.equals(intent.getAction())) {
            return super.onPostInitReceive2(context, intent);
        }

        ComponentName myComponentName = new ComponentName(context, RecentsAppWidgetProvider.class);
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(myComponentName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // With no placed instances the broadcast is passed on to the parent instead of being
        // consumed.
        if (appWidgetIds.length > 0) {
            // onUpdate first draws with the stored counter, then a second full update replaces the
            // views with the badge set from the intent's getChanges count, so the intent's value
            // is what stays shown.
            onUpdate(context, appWidgetManager, appWidgetIds);

            RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_recents);
            bindRecents(context, appWidgetManager, appWidgetIds, RecentsModifiedIntent.getChanges(intent), widgetView);
            appWidgetManager.updateAppWidget(appWidgetIds, widgetView);

            return false;
        }

        return super.onPostInitReceive2(context, intent);
    }
}
