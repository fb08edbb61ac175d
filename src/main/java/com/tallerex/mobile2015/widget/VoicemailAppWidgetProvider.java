/*
 * Draws a one-button voicemail widget; the static bindVoicemailClick, also used by the combined
 * widget, makes a tap open the app on the dialpad tab with a preset number and a call action, and
 * the empty alarmCheck2 means this provider does no periodic work.
 */
package com.tallerex.mobile2015.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.model2.MainTab;

public class VoicemailAppWidgetProvider extends BaseWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_voicemail);
        bindVoicemailClick(context, appWidgetManager, appWidgetIds, widgetView);
        appWidgetManager.updateAppWidget(appWidgetIds, widgetView);
    }

    @Override
    void alarmCheck2(Context context) {

    }

    /**
     * The intent is built for the DIALPAD tab with the fixed "##10" string and then given the call
     * action, while NEW_TASK with CLEAR_TASK restarts the task; request code 4203 keeps this
     * PendingIntent apart from the dialpad one, 4201, that targets the same tab.
     */
    public static void bindVoicemailClick(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, RemoteViews widgetView) {
        Intent intent = SwyxActivity.createIntent(context, MainTab.DIALPAD, "##10");
        intent.setAction("com.tallerex.mobile2015.ACTION_CALL");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        widgetView.setOnClickPendingIntent(R.id.widget_voicemail_clickable,
                                           PendingIntent.getActivity(context, 4203, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
