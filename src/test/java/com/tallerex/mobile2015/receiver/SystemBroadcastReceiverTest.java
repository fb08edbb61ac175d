/*
 * Sends the broadcasts the manifest's receiver listens for through Robolectric and checks that
 * each one starts SwyxMobileService with the broadcast's action. It then schedules the SIP alarm
 * through AlarmScheduler, fires the alarm's pending intent by hand and checks that the service
 * started with the alarm action.
 */
package com.tallerex.mobile2015.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.tallerex.mobile2015.dialing.AlarmScheduler;
import com.tallerex.mobile2015.service.SwyxMobileService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** The manifest's receiver starts the service on boot, on a connectivity change and on the re-registration alarm. */
@RunWith(RobolectricTestRunner.class)
public class SystemBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootConnectivityAndAlarmStartTheService() throws Exception {
        assertServiceStartedWith(Intent.ACTION_BOOT_COMPLETED, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // The no-connectivity extra is set so the test can check that it is copied onto the
        // service intent.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        Intent started = assertServiceStartedWith(ConnectivityManager.CONNECTIVITY_ACTION, change);
        assertTrue(started.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));

        AlarmScheduler.cancelAlarms(); // the scheduler keeps its AlarmManager statically; drop an earlier test's
        AlarmScheduler.scheduleSipAlarm(app, TimeUnit.MINUTES.toMillis(10));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Robolectric's clock does not move until the looper is idled, so the trigger time equals
        // now plus 600000 ms exactly.
        assertEquals(SystemClock.elapsedRealtime() + TimeUnit.MINUTES.toMillis(10), alarm.getTriggerAtMs());
        // Sending the PendingIntent is what the alarm would do when due; idling the looper lets
        // the started service be recorded.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals("com.tallerex.mobile2015.ALARM", shadowOf(app).getNextStartedService().getAction());
    }

    /**
     * Sends the broadcast, idles the main looper so the receiver runs, and pops the next started
     * service; because it is popped, each call sees only the service its own broadcast started.
     */
    private Intent assertServiceStartedWith(String action, Intent broadcast) {
        app.sendBroadcast(broadcast);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SwyxMobileService.class.getName(), started.getComponent().getClassName());
        assertEquals(action, started.getAction());
        return started;
    }
}
