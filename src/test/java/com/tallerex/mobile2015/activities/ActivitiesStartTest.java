/*
 * One Robolectric test starts every activity except the launcher. Where a caller has a static
 * launcher, the test uses the intent that launcher builds; otherwise it makes the intent by hand.
 * All intents are gathered first, and then each activity is fully set up. Problems (no content
 * view, a listed field left null, any throwable) are collected so that one run reports them all.
 */
package com.tallerex.mobile2015.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.tallerex.mobile2015.model.CallMode;
import com.tallerex.mobile2015.model.ContactAction;
import com.tallerex.mobile2015.model.ContactDetailsMode;
import com.tallerex.mobile2015.model.ContactSelectionMode;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.widget.ProfileStatusAppWidgetProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {

    /** Every activity other than the launcher, from the intent its caller builds. */
    @Test
    public void eachActivityStartsWithItsLayoutAndInjectedFields() throws Exception {
        // A plain set-up activity acts as the caller; its shadow records the intents started from
        // it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity started = shadowOf(host);
        Context app = host.getApplicationContext();
        // Return intent handed to every launcher that takes one.
        Intent ret = SwyxActivity.createIntent(app, MainTab.FAVORITES, null);
        List<Intent> intents = new ArrayList<>();
        intents.add(CallActivity.createOutgoingCallIntent(app, "201"));
        // The service's incoming-call start.
        CallActivity.startIncomingCall(app, 3, ret, CallActivity.AppState.ACTIVE);
        // startIncomingCall starts from the application context, so its intent is taken from the
        // application's shadow, not the host's.
        intents.add(shadowOf((Application) app).getNextStartedActivity());
        DialpadActivity.start(host, CallMode.SEND_TONES, ret);
        // getNextStartedActivity removes the oldest recorded intent, so each one is read right
        // after its start to keep every intent paired with its launcher.
        intents.add(started.getNextStartedActivity());
        ContactChooseActivity.start(host, ContactAction.ADDTOCALL, ret);
        intents.add(started.getNextStartedActivity());
        new ContactDetailsActivity.ContactDetailsLauncher().launch(host, "alice-1", ContactDetailsMode.CALL, ret);
        intents.add(started.getNextStartedActivity());
        ChooseChooserActivity.start(host, ret);
        intents.add(started.getNextStartedActivity());
        FavoriteChooseActivity.startFavoriteChoose(host, ContactSelectionMode.ADDTOCALL, ret);
        intents.add(started.getNextStartedActivity());
        // Built by hand the way a widget host sends it, with widget id 7.
        intents.add(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, FavoriteAppWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        intents.add(new Intent(app, ForwardingActivity.class).putExtra("PARAM_MAINTAB_POS", 0));
        intents.add(new Intent(app, GroupsActivity.class));
        intents.add(new Intent(app, ProfileActivity.class).putExtra("PARAM_MAINTAB_POS", 0));
        // The profile-status widget's click asks for the presence screen.
        new ProfileStatusAppWidgetProvider().onReceive(app,
                new Intent("com.tallerex.mobile2015.ACTION_REQUEST_DIALOG"));
        // The widget's broadcast handling starts the presence screen from the application context,
        // so the intent is read from the application shadow.
        intents.add(shadowOf((Application) app).getNextStartedActivity());
        intents.add(new Intent(app, SettingsActivity.class));
        intents.add(new Intent(app, PrivacyActivity.class));
        intents.add(new Intent(app, TermsAndConditionsActivity.class));
        intents.add(new Intent(app, VersionInfoActivity.class));

        // Failures are gathered rather than asserted one by one, so one broken screen does not
        // hide the others.
        List<String> failures = new ArrayList<>();
        for (Intent intent : intents) {
            // Every intent here names its component; an intent without one would throw here,
            // outside the try, and stop the whole test.
            String name = intent.getComponent().getClassName();
            try {
                // Each activity runs through create, start and resume with the intent it was
                // given.
                Activity a = Robolectric.buildActivity(
                        Class.forName(name).asSubclass(Activity.class), intent).setup().get();
                // Runs work posted during startup, so any failure it causes is caught for this
                // activity.
                ShadowLooper.idleMainLooper();
                // An empty content frame means the activity never set a layout.
                if (((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() == 0) {
                    failures.add(name + ": no layout");
                }
                // The base fields every injector sets, plus the screen's own where it has some.
                for (String f : new String[]{"presenter", "settings", "callManager", "presence", "pushRegistry",
                        "callController", "bluetoothController", "presenter2", "presenter3", "navigator"}) {
                    Field field = fieldOf(a.getClass(), f);
                    // Names the activity does not declare are skipped, so the list can hold
                    // screen-specific fields.
                    if (field == null) continue;
                    // The fields may be private, so access is forced before they are read.
                    field.setAccessible(true);
                    if (field.get(a) == null) failures.add(name + ": " + f + " not injected");
                }
            } catch (Throwable t) {
                // Reports only the first stack frame from the app's own packages; if none is
                // found, the location is left empty.
                StringBuilder where = new StringBuilder();
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().startsWith("com.tallerex")) { where.append(e); break; }
                }
                failures.add(name + ": " + t + " at " + where);
            }
        }
        // The joined failure list is the assertion message, so every problem shows up in one
        // failure.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /**
     * Walks from the activity's class up to, but not including, android.app.Activity and returns
     * the first declared field with that name; fields declared on Activity or its superclasses are
     * never found, and null means the field is absent.
     */
    private static Field fieldOf(Class<?> type, String name) {
        for (Class<?> c = type; c != Activity.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
