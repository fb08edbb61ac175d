/*
 * Keeps a repeating inexact alarm alive while any of six widget types is placed, and turns each
 * alarm broadcast into a normal widget update for the provider class that receives it. The alarm
 * is registered in onEnabled, cancelled in onDisabled, re-created by onUpdate if it is missing,
 * and checked again by alarmCheck2, which BaseWidgetProvider.onReceive calls at the end of every
 * broadcast. When the alarm fires, onPostInitReceive2 rewrites the intent to
 * ACTION_APPWIDGET_UPDATE carrying this class's widget ids, so AppWidgetProvider.onReceive
 * dispatches it to onUpdate. Subclasses can change the period by overriding
 * getUpdateIntervalMillis.
 */
package com.tallerex.mobile2015.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.tallerex.mobile2015.logging.Log2;

import java.util.concurrent.TimeUnit;

/**
 * Implements base logic for Widgets which need to be updated regularly by a repeating alarm
 */
public class AlarmAppWidgetProvider extends BaseWidgetProvider {
    private static final Log2 LOG7 = Log2.forClass(AlarmAppWidgetProvider.class);

    /**
     * Ten seconds, that is 10000 ms, narrowed to int here and widened back to long by
     * getUpdateIntervalMillis.
     */
    private static final int UPDATE_INTERVAL_MILLIS = (int) TimeUnit.SECONDS.toMillis(10);

    /**
     * The explicit intent targets the runtime subclass with a fixed request code, so each provider
     * class owns one alarm PendingIntent. The flags decide whether it is created, updated or only
     * looked up.
     */
    private PendingIntent buildAlarmIntent(Context context, int flags) {
        Intent intent = new Intent(context, getClass());
        intent.setAction("com.tallerex.mobile2015.ACTION_UPDATE_ALARM");
        return PendingIntent.getBroadcast(context, 4206, intent, flags);
    }

    private PendingIntent getAlarmPendingIntent(Context context) {
        return buildAlarmIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private int countWidgets(Context context) {
        int widgets = 0;

        // Sums instances across all six widget classes, so the alarm stays on while any of them is
        // placed. For example, 0 favorite widgets and 2 recents widgets give a count of 2.
        widgets += AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, FwdAllCallsAppWidgetProvider.class)).length;
        widgets += AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, BaseProfileAppWidgetProvider.class)).length;
        widgets += AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, CollectedAppWidgetProvider.class)).length;
        widgets += AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, RecentsAppWidgetProvider.class)).length;
        widgets += AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, ProfileStatusAppWidgetProvider.class)).length;
        widgets += AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, FavoriteAppWidgetProvider.class)).length;
        
        return widgets;
    }

    private void recoverAlarm(Context context) {
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so null means no alarm
        // intent exists and alarmCheck2 must decide whether to register one.
        boolean isAlarmUp = buildAlarmIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
        if (!isAlarmUp) {
            LOG7.debug(getClass().getSimpleName() + " alarm recovered.");
            alarmCheck2(context);
        }
    }

    private void registerAlarm2(Context context) {
        LOG7.debug("registerAlarm()");

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = getAlarmPendingIntent(context);
        LOG7.debug("Using update interval " + getUpdateIntervalMillis());
        // ELAPSED_REALTIME does not wake the device, and the first fire comes one interval from
        // now. Reusing the same PendingIntent replaces any earlier alarm instead of adding a
        // second one.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + getUpdateIntervalMillis(),
                getUpdateIntervalMillis(), alarmIntent);
    }

    private void unregisterAlarm2(Context context) {
        LOG7.debug("unregisterAlarm()");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmPendingIntent(context));
    }

    protected long getUpdateIntervalMillis() {
        return UPDATE_INTERVAL_MILLIS;
    }

    @Override
    public void onDisabled(Context context) {
        LOG7.debug("onDisabled");
        // onDisabled comes when the last instance of this provider is removed. alarmCheck2 runs
        // after this in onReceive and registers the alarm again while any other counted widget
        // type remains.
        unregisterAlarm2(context);
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        LOG7.debug("onEnabled");
        super.onEnabled(context);
        registerAlarm2(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LOG7.debug("onUpdate");
        // Re-creates the alarm if its PendingIntent is gone, as after a reboot, before the base
        // update runs.
        recoverAlarm(context);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    void alarmCheck2(Context context) {
        LOG7.debug("alarmCheck()");

        // This runs after every broadcast, so each broadcast with widgets present re-registers the
        // alarm and pushes the next fire to one interval after now. A count of 0 cancels the
        // alarm.
        int count = countWidgets(context);
        if (count > 0) {
            LOG7.debug("alarmCheck: " + count + " widgets");
            registerAlarm2(context);
        } else {
            LOG7.debug("alarmCheck: no widgets");
            unregisterAlarm2(context);
        }
    }

    @Override
    protected boolean onPostInitReceive2(Context context, Intent intent) {
        String action = intent.getAction();

        // Only the alarm action is rewritten; other actions pass through unchanged to the base
        // handler, whose true result lets AppWidgetProvider.onReceive dispatch them.
        if (action.equals("com.tallerex.mobile2015.ACTION_UPDATE_ALARM")) {
            LOG7.debug(getClass().getSimpleName() + " received update alarm");
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Ids are taken for getClass(), so each provider updates only its own widgets.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getClass())));
        }

        return super.onPostInitReceive2(context, intent);
    }

}
