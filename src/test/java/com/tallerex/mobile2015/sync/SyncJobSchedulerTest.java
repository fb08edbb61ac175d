/*
 * Checks under Robolectric that turning logging on leads to old log files being removed. Enabling
 * the log toggle schedules a job, and the shadow main looper is then advanced in simulated hours
 * until the app asks for DeleteLogsJobService. That service is then built and started by hand with
 * the recorded intent. Two files in the app's logs directory, one backdated past a week and one
 * fresh, show which files the job removes. A final debug line confirms that logging still writes
 * its file afterwards.
 */
package com.tallerex.mobile2015.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.dispatcher.jobs.DeleteLogsJobService;
import com.tallerex.mobile2015.logging.Log2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SyncJobSchedulerTest {

    /** Switching logging on schedules the delete-logs job; when its window opens the dispatcher starts
     *  DeleteLogsJobService, which removes log files older than a week
     *  and reloads the logging configuration. */
    @Test
    public void enablingLogsSchedulesTheJobThatDeletesOldLogs() throws Exception {
        SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
        File logs = new File(app.getFilesDir(), "logs");
        logs.mkdirs();
        File old = new File(logs, "old.log");
        File recent = new File(logs, "recent.log");
        assertTrue(old.createNewFile() && recent.createNewFile());
        // Eight days back is past the week the job keeps, so only old.log should go; recent.log
        // keeps its creation time.
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));

        // The logging backend is up long before the job's window opens (the job reconfigures it).
        LoggerFactory.getILoggerFactory();
        app.getComponent().getLogToggle().enable();
        // After 22 simulated hours nothing may have started yet, so the test checks the delay as
        // well as the start.
        ShadowLooper.idleMainLooper(22, TimeUnit.HOURS);
        assertEquals(null, shadowOf(app).getNextStartedService());
        // Two more hours, 24 in all, open the window, and the started-service queue now holds the
        // job's intent.
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(DeleteLogsJobService.class.getName(), job.getComponent().getClassName());

        // Robolectric only records a service start, so the service is built with that same intent
        // and startCommand runs the job directly; the file checks that follow then see its result.
        Robolectric.buildService(DeleteLogsJobService.class, job).create().startCommand(0, 1);
        assertFalse(old.exists());
        assertTrue(recent.exists());

        // Logging, switched on, now writes where LogReporter collects the logs.
        File written = new File(logs, "app.log");
        Log2.forClass(getClass()).debug("written");
        // The file may appear only after the call returns, so the check polls every 50 ms for up
        // to 5 s instead of asserting at once.
        for (long end = System.currentTimeMillis() + 5000; !written.exists() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(written.exists());
    }
}
