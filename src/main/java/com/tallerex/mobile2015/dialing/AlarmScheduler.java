/*
 * Schedules a wake-up broadcast to SystemBroadcastReceiver on the elapsed-realtime clock. It keeps
 * one AlarmManager and one PendingIntent in static fields that every call shares. Each scheduling
 * call cancels the pending alarm before setting a new one, so at most one alarm from this intent
 * is pending. cancelAlarms clears both fields, so the next scheduling call fetches the manager and
 * builds the intent again.
 */
package com.tallerex.mobile2015.dialing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.receiver.SystemBroadcastReceiver;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AlarmScheduler {

    private static final Log2 log = Log2.forClass(AlarmScheduler.class);

    /**
     * Alarm intent delivered to the SystemBroadcastReceiver.
     */
    private static PendingIntent alarmIntent = null;

    /**
     * Fetched on the first scheduling call and set back to null by cancelAlarms.
     */
    private static AlarmManager alarmManager = null;


    public static void scheduleAlarmNow(final Context context) {
        log.info("setAlarmNow");
        scheduleSipAlarm(context, 0);
    }


    public static void scheduleSipAlarm(final Context context, final long interval) {

        log.debug("setSipAlarm() " + new Date() + " Next alarm to " + new Date(System.currentTimeMillis() + interval));

        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        if (alarmIntent == null) {

            // Create the alarm intent only once and reuse it for later alarms
            final Intent intent = new Intent(context, SystemBroadcastReceiver.class);
            intent.setAction("com.tallerex.mobile2015.ALARM");
            alarmIntent = PendingIntent.getBroadcast(context, 3623, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Elapsed realtime keeps counting during deep sleep and ignores wall-clock changes; an
        // interval of 0, as passed by scheduleAlarmNow, gives a trigger time of now.
        final long triggerTime = SystemClock.elapsedRealtime() + interval;

        alarmManager.cancel(alarmIntent);

        // From API 23 the alarm may fire while the device is idle. Older versions get a
        // four-second window instead: with interval 60000 the alarm fires between trigger time and
        // trigger time plus 4000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, alarmIntent);
        } else {
            alarmManager.setWindow(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, TimeUnit.SECONDS.toMillis(4), alarmIntent);
        }
    }


    public static void cancelAlarms() {
        if (alarmManager != null && alarmIntent != null) {
            log.debug("---> terminate cancel alarms");
            alarmManager.cancel(alarmIntent);
            alarmIntent = null;
            alarmManager = null;
        } else {
            log.debug("alarm manager already destroyed");
        }
    }
}
