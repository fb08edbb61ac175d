/*
 * The start: runs the app in its host, Robolectric (which stands in for the device), the way a
 * user would: the application from the manifest, then the launcher activity; the server stand-in's
 * address is entered through the app's settings screen, then it logs in, shows the favourites and
 * the contacts, places a call from the dial pad and hangs up. At each step it prints what the
 * screen shows (the visible texts of the view tree) and saves a screenshot under target/screens.
 * Not a test (its name doesn't end in Test): main runs it through JUnit.
 *
 * Settings (system properties): app.server (default localhost), app.port (8443),
 * app.user (alice), app.password (secret), app.number (202: the number dialled), app.debug (true:
 * the app's own log lines go with Robolectric's logcat to target/screens/logcat.txt).
 * The host's part: it starts the activities (honouring their manifest launch modes) and services
 * the app asks for, destroys the services that stop, delivers due alarms, takes back as the system
 * does and draws a frame of the screen at each turn; the network is a LAN (Wi-Fi), and pages outside
 * the app (store, system settings, browser) are only named, the system's questions for battery
 * optimisation and permissions answered with allow.
 */
package standin.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;

/**
 * Native graphics mode makes the drawing in pump and screen produce real pixels, and the
 * SystemBack shadow replaces back handling for every activity in the run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppStart.SystemBack.class)
public class AppStart {

    /**
     * Probes both endpoints with a TLS handshake before anything starts and exits with 2 if either
     * fails; then it runs this class through JUnit, prints each failure's trace, and exits with 0
     * on success and 1 otherwise.
     */
    public static void main(String[] args) {
        // The start needs this checkout's server stand-in on the app's port and on 443 (terms and
        // privacy texts, which the app must load before it keeps its service): another checkout's
        // server holding a port has another certificate, and the app logs out at the terms.
        String[][] needed = {{System.getProperty("app.server", "localhost"), System.getProperty("app.port", "8443")}, {"localhost", "443"}};
        for (String[] at : needed) {
            try (javax.net.ssl.SSLSocket socket = (javax.net.ssl.SSLSocket) javax.net.ssl.SSLSocketFactory.getDefault().createSocket()) {
                socket.connect(new java.net.InetSocketAddress(at[0], Integer.parseInt(at[1])), 5000);
                socket.setSoTimeout(5000);
                // The handshake must succeed, not only the connect, so a listener whose
                // certificate the JVM's default trust store rejects also fails here.
                socket.startHandshake();
            } catch (Exception e) {
                System.out.println("(no server stand-in of this checkout at " + at[0] + ":" + at[1] + ": " + e
                        + "; start it from this checkout with the ports \"" + needed[0][1] + " 443\", see README)");
                System.exit(2);
            }
        }
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    final File screens = new File("target/screens");
    /**
     * Running screenshot number, used in file names and in the printed headings.
     */
    int shot;
    Application app;
    /**
     * The activity stack, bottom first; top() is its last element.
     */
    final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Running services keyed by class name, one controller each, so a repeated start reaches the
     * same instance.
     */
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Last start id given to each service by class name; it counts from 1 and is removed only in
     * destroyStopped.
     */
    final Map<String, Integer> startIds = new HashMap<>();

    /**
     * Each step goes through settle, tap or pump and records a screen; any missing text throws an
     * AssertionError, which ends the run as a JUnit failure.
     */
    @Test
    public void run() throws Exception {
        // Clears the screenshots of earlier runs so that numbering starts afresh.
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        // Robolectric's logcat goes to logcat.txt with autoflush on, so lines are written out as
        // they come.
        ShadowLog.stream = new PrintStream(new FileOutputStream(new File(screens, "logcat.txt")), true);
        app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean is true only when the system property is set to true, so without the
        // property the app's logger is left alone.
        if (Boolean.getBoolean("app.debug")) {
            final Class<?> logger = Class.forName("com.tallerex.mobile2015.logging.Logger");
            final PrintStream log = ShadowLog.stream;
            // A dynamic proxy implements the app's Logger interface: every call prints its method
            // name and arguments, a trailing Throwable argument also gets its stack trace, and the
            // call returns null.
            final Object delegate = java.lang.reflect.Proxy.newProxyInstance(logger.getClassLoader(), new Class<?>[] {logger},
                    (proxy, method, margs) -> {
                        log.println(method.getName() + " " + java.util.Arrays.toString(margs));
                        if (margs != null && margs.length > 0 && margs[margs.length - 1] instanceof Throwable) {
                            ((Throwable) margs[margs.length - 1]).printStackTrace(log);
                        }
                        return null;
                    });
            // Both classes are looked up by name, and the proxy is installed through setDelegate
            // by reflection.
            Class.forName("com.tallerex.mobile2015.logging.Log2").getMethod("setDelegate", logger).invoke(null, delegate);
        }
        // the host's network is a LAN, as Wi-Fi (Robolectric's default is mobile data)
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The launcher activity comes from the manifest's launch intent and goes through the same
        // start path as any activity the app starts later.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        settle(3000);
        screen("launched");
        // shown() checks without failing, whereas tap throws when the text is missing, so this
        // dialog is tapped away only when it is present.
        if (shown("Battery optimisation")) {
            tap("OK");
        }
        tap("Configuration");
        settle(1000);
        screen("settings");
        tap("Server type");
        screen("server type");
        tap("SwyxWare");
        screen("server type chosen");
        // The server field gets host and port from app.server and app.port, joined with a colon.
        enter("Server", System.getProperty("app.server", "localhost") + ":" + System.getProperty("app.port", "8443"));
        enter("User name", System.getProperty("app.user", "alice"));
        enter("Password", System.getProperty("app.password", "secret"));
        screen("account entered");
        // Back closes the settings screen through SystemBack's posted finish, and pump's finishing
        // pass then takes it off the stack.
        back();
        awaitRegistered();
        settle(2000);
        screen("logged in");
        dismissDialogs();
        // alice's favourite and the company contacts of the seed (stubs/standin/server/seed.json)
        awaitOnTab("FAVOURITES", "Bob");
        awaitOnTab("CONTACTS", "Carol Example");
        tap("DIAL PAD");
        settle(1000);
        screen("dial pad");
        // Each character of app.number is tapped as the key showing that digit; the default taps
        // three keys.
        for (char digit : System.getProperty("app.number", "202").toCharArray()) {
            tap(String.valueOf(digit));
        }
        screen("number typed");
        // a push token change or the push switch logs in again and registers SIP anew meanwhile
        awaitRegistered();
        System.out.println("> tap call");
        // The call button is found by resource id, not by its text.
        tap(byId("dialpad_call_button"));
        settle(1000);
        screen("calling");
        // Connected means a hang-up button with either id is visible and CallActivity is on top.
        // After 30 s without that the run goes on, and the tap below throws "nothing to tap" if no
        // button was found.
        await("the call to connect", 30000, () -> byId("call_button_call_button_singlehangup", "call_button_call_button_hangup") != null
                && activity().getClass().getSimpleName().equals("CallActivity"));
        settle(3000);
        screen("call connected");
        System.out.println("> tap hang up");
        tap(byId("call_button_call_button_singlehangup", "call_button_call_button_hangup"));
        settle(3000);
        screen("call ended");
    }

    // ------------------------------------------------------------------ the host's part

    /**
     * Starts an activity as the system would for an intent the app sent. Its manifest launch mode
     * hands the intent to a running instance (onNewIntent): singleTop to one on top, singleTask to
     * the one in the task, whose activities above it finish; so does FLAG_ACTIVITY_REORDER_TO_FRONT,
     * which brings the instance to the top.
     */
    @SuppressWarnings("unchecked")
    void start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("(start " + intent + ")");
        // The check relies on the order of the launch-mode constants (standard 0, singleTop 1,
        // singleTask 2, singleInstance 3), so >= LAUNCH_SINGLE_TASK covers both task modes.
        int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        int at = activities.size() - 1;
        // Searches from the top for a live instance of the same class, skipping instances that are
        // already finishing.
        while (at >= 0 && (activities.get(at).get().getClass() != type || activities.get(at).get().isFinishing())) {
            at--;
        }
        boolean onTop = at >= 0 && at == activities.size() - 1;
        // A new instance is made unless one exists and either its mode is a task mode, or it is
        // singleTop and on top, or the intent asks to reorder it to the front; for example, a
        // standard activity below the top without the flag gets a second instance.
        if (at < 0 || !(mode >= ActivityInfo.LAUNCH_SINGLE_TASK || (mode == ActivityInfo.LAUNCH_SINGLE_TOP && onTop)
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0)) {
            // as on a device: the old one paused, the new one created, started, resumed and idle (what the
            // main thread queued has run), only then the old one stopped
            ActivityController<? extends Activity> below = activities.isEmpty() ? null : top().pause();
            // setup() takes the new activity through create, start, resume and visible before the
            // queued main-thread work is idled.
            activities.add(Robolectric.buildActivity(type, intent).setup());
            ShadowLooper.idleMainLooper();
            if (below != null) {
                below.stop();
            }
            return;
        }
        // Reuse path: the current top pauses even when it is the reused instance itself.
        ActivityController<? extends Activity> below = top().pause();
        ActivityController<? extends Activity> c = activities.remove(at);
        List<ActivityController<? extends Activity>> above = new ArrayList<>();
        // For task modes every activity above the reused one is taken off to be destroyed; with
        // singleTop or the reorder flag the others stay, and only the instance moves to the top.
        while (mode >= ActivityInfo.LAUNCH_SINGLE_TASK && activities.size() > at) {
            above.add(activities.remove(at));
        }
        activities.add(c);
        System.out.println("(to the running " + type.getSimpleName() + ": onNewIntent)");
        c.newIntent(intent);
        (onTop ? c : c.restart()).resume();
        ShadowLooper.idleMainLooper();
        // The former top is stopped only when another activity took its place.
        if (!onTop) {
            below.stop();
        }
        // Activities above a task-mode instance are destroyed last, after the new top has resumed.
        for (ActivityController<? extends Activity> finished : above) {
            finished.destroy();
        }
    }

    ActivityController<? extends Activity> top() {
        return activities.get(activities.size() - 1);
    }

    Activity activity() {
        return top().get();
    }

    /** Runs the main looper and hands on what the app started (activities, services) and finished. */
    void pump() throws Exception {
        ShadowLooper.idleMainLooper();
        // a frame of the screen, as the display draws it (a ViewPager's scroll, e.g., moves on in draw)
        View decor = activity().getWindow().getDecorView();
        // Width and height are clamped to at least 1 because createBitmap rejects zero sizes,
        // which a window has before layout.
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
        // due alarms go off, their PendingIntents sent (the app's alarms all count elapsed realtime)
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Fires the next scheduled alarm while its trigger time is at or before the
        // elapsed-realtime clock, idling after each so that the work its PendingIntent starts
        // runs.
        for (ShadowAlarmManager.ScheduledAlarm a; (a = alarms.peekNextScheduledAlarm()) != null && a.getTriggerAtMs() <= SystemClock.elapsedRealtime(); ) {
            alarms.fireAlarm(a);
            ShadowLooper.idleMainLooper();
        }
        Intent service;
        // Services stopped from outside are destroyed and forgotten first, so a start queued after
        // them creates a new instance.
        while ((service = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = services.remove(service.getComponent().getClassName());
            if (c != null) {
                c.destroy();
            }
        }
        destroyStopped();
        // Each service class is created once and then gets every further start with a start id one
        // higher than the last: the first start gets 1, the second 2.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            String name = service.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                c = Robolectric.buildService(type, service).create();
                services.put(name, c);
            }
            // merge stores 1 or adds 1 to the stored id, so the id matches what destroyStopped
            // compares with the service's stop id.
            c.withIntent(service).startCommand(0, startIds.merge(name, 1, Integer::sum));
            ShadowLooper.idleMainLooper();
            // Checked after every start, so a service that stopped itself is destroyed before its
            // next start arrives.
            destroyStopped();
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents without a component or for another package go to answer instead of being
            // started.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("(an activity outside the app: " + next + ")");
                answer(next);
                continue;
            }
            start(next);
            ShadowLooper.idleMainLooper();
        }
        // Walks down from the top, removing finishing activities but never the last one left; a
        // removed top is paused and stopped around the resume of the new top, and every removed
        // activity is destroyed.
        for (int i = activities.size() - 1; i >= 0 && activities.size() > 1; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == activities.size() - 1;
                activities.remove(i);
                if (wasTop) {
                    // the one below is resumed and idle before the finishing one stops, as on a device
                    c.pause();
                    top().restart().resume();
                    ShadowLooper.idleMainLooper();
                    c.stop();
                }
                c.destroy();
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /**
     * The user's answer to an activity outside the app, shown over its screen (paused meanwhile):
     * the system's questions for battery optimisation and permissions are allowed, other pages
     * (store, browser, settings) left at once.
     */
    void answer(Intent intent) {
        // The top activity pauses while the outside screen is shown and resumes at the end,
        // whatever the action was.
        top().pause();
        if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(intent.getAction())) {
            // For the battery request the shadow PowerManager just records the app as exempt.
            shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(app).grantPermissions(names);
            // Finds, from the top, the activity whose last permission request asked for exactly
            // these names in this order, and delivers the result to it; new int[names.length] is
            // all zeros, PERMISSION_GRANTED for each name.
            for (int i = activities.size() - 1; i >= 0; i--) {
                ShadowActivity.PermissionsRequest asked = shadowOf(activities.get(i).get()).getLastRequestedPermission();
                if (asked != null && java.util.Arrays.equals(asked.requestedPermissions, names)) {
                    shadowOf(activities.get(i).get()).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
                    break;
                }
            }
        }
        top().resume();
    }

    /**
     * Destroys the services that stopped themselves (stopSelf, or stopSelf with their last start
     * id), as the system does: the next start creates a new one.
     */
    void destroyStopped() {
        // removeIf takes destroyed services out of the map in the same pass.
        services.entrySet().removeIf(e -> {
            ShadowService s = shadowOf(e.getValue().get());
            // A service counts as stopped when its stop id is 0 or equals the latest start id; an
            // older id, such as 1 after a second start gave 2, keeps it running.
            boolean stopped = s.isStoppedBySelf() && (s.getStopSelfId() == 0 || s.getStopSelfId() == startIds.get(e.getKey()));
            if (stopped) {
                e.getValue().destroy();
                startIds.remove(e.getKey());
            }
            return stopped;
        });
    }

    /**
     * Back as the system takes it: the framework's onBackPressed has the system finish the
     * activity through its own finish(), posted (Robolectric's shadow only marks it finished, so
     * finish() overrides that start a return intent would not run).
     */
    @Implements(Activity.class)
    public static class SystemBack extends ShadowActivity {
        @Implementation
        protected void onBackPressed() {
            // The finish runs when the main looper next idles, which pump does first, so pump's
            // finishing pass sees the activity finishing in the same round.
            new Handler(Looper.getMainLooper()).post(realActivity::finishAfterTransition);
        }
    }

    /** Lets the app work (its threads, the server, the SIP stand-in) for a while. */
    void settle(long millis) throws Exception {
        // Each round pumps, sleeps 50 ms of real time for the app's own threads, and advances the
        // shadow main clock by 50 ms so that delayed posts and alarms come due; a final pump
        // handles what the last round queued.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            pump();
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        pump();
    }

    /**
     * Unlike a Supplier, met may throw checked exceptions.
     */
    interface Condition {
        boolean met() throws Exception;
    }

    /** Waits until the condition holds, up to the given time. */
    boolean await(String what, long millis, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            pump();
            if (condition.met()) {
                return true;
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        System.out.println("(still waiting for " + what + " after " + millis + " ms)");
        return false;
    }

    /** Shows the main screen's tab and waits up to 60 s for the text on it; fails where it doesn't come. */
    void awaitOnTab(String tab, String text) throws Exception {
        tap(tab);
        // The text may appear anywhere in the window's printed texts, so a match on part of a line
        // counts.
        boolean came = await(text + " on the " + tab + " tab", 60000, () -> text(activity().getWindow().getDecorView()).contains(text));
        screen(tab.toLowerCase());
        if (!came) {
            throw new AssertionError("no " + text + " on the " + tab + " tab within 60 s");
        }
    }

    /** Waits until the status bar has shown no "Connecting…" (server or SIP) for two seconds. */
    void awaitRegistered() throws Exception {
        // since holds the time the status was first seen clear and is reset to 0 whenever
        // "onnecting" shows, so only an unbroken 2 s count; the substring matches either
        // capitalisation of the first letter, and a timeout is not an error here.
        long[] since = {0};
        await("SIP registration", 60000, () -> {
            if (text(activity().getWindow().getDecorView()).contains("onnecting")) {
                since[0] = 0;
            } else if (since[0] == 0) {
                since[0] = System.currentTimeMillis();
            }
            return since[0] != 0 && System.currentTimeMillis() - since[0] >= 2000;
        });
    }

    // ------------------------------------------------------------------ what the screen shows

    List<View> windows() {
        // The activity's window first, then each showing dialog in the order ShadowDialog lists
        // them; callers search from the end so that the topmost window wins.
        List<View> roots = new ArrayList<>();
        roots.add(activity().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        return roots;
    }

    void screen(String step) throws Exception {
        pump();
        shot++;
        ShadowLog.stream.println("=== " + shot + ". " + step);
        System.out.println();
        System.out.println("=== " + shot + ". " + step + " (" + activity().getClass().getSimpleName() + ")");
        List<View> roots = windows();
        // The name is the two-digit shot number plus the step with every run of other characters
        // turned into a dash: shot 3, "server type chosen", gives 03-server-type-chosen.png.
        File png = new File(screens, String.format("%02d-%s.png", shot, step.replaceAll("[^A-Za-z0-9]+", "-")));
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View dialog : roots.subList(1, roots.size())) {
            // Each dialog dims what lies below with translucent black and is drawn centred,
            // because its own view has no position within the activity's bitmap.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - dialog.getWidth()) / 2f, (bitmap.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                System.out.println("--- dialog");
            }
            print(roots.get(i));
        }
        System.out.println("(screenshot " + png + ")");
    }

    /**
     * A view must be shown in the hierarchy and at least partly on screen; a clipped-off or
     * zero-size view counts as hidden, so searching and printing skip it.
     */
    static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    boolean shown(String text) {
        for (View root : windows()) {
            if (find(root, text) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first in child order, and an invisible view hides its whole subtree. EditTexts print
     * in brackets, showing the hint when empty; checkables print with [x] or [ ]; plain texts
     * print only when not blank.
     */
    void print(View v) {
        if (!visible(v)) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            if (v instanceof EditText) {
                System.out.println("[" + (text.isEmpty() && t.getHint() != null ? t.getHint() : text) + "]");
            } else if (v instanceof Checkable) {
                System.out.println((((Checkable) v).isChecked() ? "[x] " : "[ ] ") + text);
            } else if (!text.isEmpty()) {
                System.out.println(text);
            }
        } else if (v instanceof Checkable) {
            System.out.println(((Checkable) v).isChecked() ? "[x]" : "[ ]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i));
            }
        }
    }

    // ------------------------------------------------------------------ what the user does

    View find(View root, String text) {
        // Matches a TextView's trimmed text ignoring case, or the exact content description, and
        // returns the first match in depth-first child order.
        if (!visible(root)) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equalsIgnoreCase(text)) {
            return root;
        }
        if (text.equals(root.getContentDescription() == null ? null : root.getContentDescription().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view with one of the ids (resource names), or null. */
    View byId(String... names) {
        // Names are tried in order, and for each name the topmost window first; getIdentifier
        // gives 0 for a name the app's resources lack.
        for (String name : names) {
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = byId(roots.get(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    View byId(View v, int id) {
        if (!visible(v)) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches the topmost window first, so a dialog's button wins over the same text behind it;
     * throws when nothing visible matches, which is why shown() is used for optional texts.
     */
    View find(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("not on the screen: " + text);
    }

    /** Taps the view showing the text: a list item through its list, else the nearest clickable view. */
    void tap(String text) throws Exception {
        System.out.println("> tap " + text);
        tap(find(text));
    }

    /**
     * Climbs from the view to the root. The first AdapterView above it gets an item click for the
     * child on that path, otherwise the first clickable view gets performClick, and pump then
     * hands on what the click started; a tapped AdapterView itself is treated like any other view.
     */
    void tap(View v) throws Exception {
        View child = v;
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p instanceof AdapterView && child != p) {
                AdapterView<?> list = (AdapterView<?>) p;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                pump();
                return;
            }
            if (p.isClickable()) {
                p.performClick();
                pump();
                return;
            }
            child = p;
        }
        throw new AssertionError("nothing to tap at " + v);
    }

    /** All visible texts of a window, one a line. */
    String text(View root) {
        // Reuses print by swapping System.out for an in-memory buffer; the finally block restores
        // the real stream even when printing throws.
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(bytes, true));
        try {
            print(root);
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    /** Answers the dialogs the app shows on the way: battery optimisation, terms, others with OK. */
    void dismissDialogs() throws Exception {
        // Handles at most five dialogs in a row and stops when no dialog shows or the top one
        // offers none of the known answers; answers are tried in list order, so a dialog with both
        // OK and Cancel gets OK.
        for (int i = 0; i < 5; i++) {
            List<View> roots = windows();
            if (roots.size() < 2) {
                return;
            }
            View dialog = roots.get(roots.size() - 1);
            String shown = null;
            // the store redirect for another app is declined, everything else accepted
            String[] answers = find(dialog, "Other app needed") != null ? new String[] {"No"}
                    : new String[] {"Accept", "Agree", "I agree", "OK", "Yes", "Later", "No", "Cancel"};
            for (String answer : answers) {
                if (find(dialog, answer) != null) {
                    shown = answer;
                    break;
                }
            }
            if (shown == null) {
                return;
            }
            System.out.println("> tap " + shown);
            tap(find(dialog, shown));
            settle(1000);
            screen("dialog answered");
        }
    }

    void back() throws Exception {
        System.out.println("> back");
        // The call goes through the SystemBack shadow, so the finish happens in the pump that
        // follows.
        activity().onBackPressed();
        pump();
    }

    /** Taps a settings row and fills the field of the dialog it opens. */
    void enter(String row, String value) throws Exception {
        // The dialog is taken to be the last window right after the tap, so the tap must open it
        // at once; every visible field in it gets the same value, and the first of Done, OK or
        // Save that is present closes it.
        tap(row);
        List<View> roots = windows();
        View dialog = roots.get(roots.size() - 1);
        screen(row.toLowerCase());
        for (EditText field : fields(dialog, new ArrayList<EditText>())) {
            type(field, value);
        }
        for (String done : new String[] {"Done", "OK", "Save"}) {
            if (find(dialog, done) != null) {
                tap(find(dialog, done));
                return;
            }
        }
        throw new AssertionError("no button to close the " + row + " dialog");
    }

    /**
     * Collects visible EditTexts depth-first into the given list and returns that same list;
     * children of a hidden group fail visible() because isShown checks ancestors.
     */
    List<EditText> fields(View v, List<EditText> found) {
        if (v instanceof EditText && visible(v)) {
            found.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                fields(((ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    void type(EditText field, String text) throws Exception {
        System.out.println("> type " + text);
        // Focus comes first, then setText replaces the whole content, so any earlier text in the
        // field is overwritten before pump runs the app's reaction.
        field.requestFocus();
        field.setText(text);
        pump();
    }
}
