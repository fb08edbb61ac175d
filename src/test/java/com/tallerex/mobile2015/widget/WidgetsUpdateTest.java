/*
 * Robolectric tests drive each app-widget provider the way the system would. Each test binds a
 * widget id in the shadow AppWidgetManager, hands a broadcast to a freshly constructed receiver,
 * and then inspects the view the shadow recorded for that id. The first test sends one update per
 * provider and collects every missing or inert view into a list, so a single assertion reports all
 * providers. The second test makes the shadow rebuild views on every update, sends an update
 * followed by a provider-specific action, and checks that a click target survives.
 */
package com.tallerex.mobile2015.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.data.entity.intents.RecentsModifiedIntent;
import com.tallerex.mobile2015.data.repository.local.LocalContactRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetsUpdateTest {

    /** The system's update broadcast to each provider in the manifest puts views on its widget. */
    @Test
    public void eachWidgetUpdatesItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Each provider with the view its update must set up (a click target or the name field).
        Object[][] providers = {
                {FavoriteAppWidgetProvider.class, R.id.widget_favorite_name},
                {DialpadAppWidgetProvider.class, R.id.widget_dialpad_clickable},
                {VoicemailAppWidgetProvider.class, R.id.widget_voicemail_clickable},
                {RecentsAppWidgetProvider.class, R.id.widget_recents_clickable},
                {ProfileStatusAppWidgetProvider.class, R.id.widget_profile_image},
                {DoNotDisturbAppWidgetProvider.class, R.id.widget_do_not_disturb_clickable},
                {FwdAllCallsAppWidgetProvider.class, R.id.widget_fwd_all_calls_clickable},
                {CollectedAppWidgetProvider.class, R.id.widget_profile_image, R.id.widget_dialpad_clickable,
                        R.id.widget_recents_clickable, R.id.widget_voicemail_clickable,
                        R.id.widget_fwd_all_calls_clickable}};
        // The favourite widget shows the contact its configure screen stored for widget 101.
        Contact bob = new Contact();
        bob.setInternalContactId("bob-7");
        bob.setFirstname("Bob");
        bob.setLastname("Stone");
        bob.setSource(ContactSource.SWYX);
        // Bob is stored so the favourite provider can find him by "bob-7". The key is set for
        // widget id 101, which the loop gives to the first entry, so Favorite must stay first in
        // the array.
        new LocalContactRepository(app).insertOrUpdateContacts2(bob);
        ((SwyxApplication) app).getComponent().getAccountSettings().setFavoriteWidgetContactKey(101, "bob-7");

        List<String> failures = new ArrayList<>();
        // Ids start one above this value and rise by one per entry: 101 for Favorite through 108
        // for Collected.
        int id = 100;
        for (Object[] entry : providers) {
            Class<?> provider = (Class<?>) entry[0];
            id++;
            widgets.bindAppWidgetId(id, new ComponentName(app, provider));
            try {
                // As the system delivers it: a new receiver instance, onReceive with the update.
                ((BroadcastReceiver) provider.getDeclaredConstructor().newInstance()).onReceive(app,
                        new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider)
                                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
                // The favourite widget loads its contact off the main thread first.
                for (int wait = 0; wait < 50 && widgets.getViewFor(id) == null; wait++) {
                    // The loop polls at most 50 times, 20 ms each (about one second), and runs the
                    // posted main-looper tasks after every sleep until a view appears.
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
                View view = widgets.getViewFor(id);
                for (int k = 1; k < entry.length; k++) {
                    // A null view means no view was ever set for this id. Each expected id then
                    // adds its own "no views" failure, so Collected alone would add five.
                    View target = view == null ? null : view.findViewById((Integer) entry[k]);
                    if (target == null) {
                        failures.add(provider.getSimpleName() + ": no views");
                    } else if (target instanceof TextView
                            ? !((TextView) target).getText().toString().contains("Bob")
                            : !target.hasOnClickListeners()) {
                        // A TextView passes only if its text contains "Bob"; any other view needs
                        // a click listener. k counts from 1 within the entry, so Collected's
                        // profile image is 1 and its forwarding target is 5.
                        failures.add(provider.getSimpleName() + ": no click target " + k);
                    }
                }
            } catch (Throwable t) {
                // The first stack frame in the app's own package points the failure at provider
                // code rather than at reflection or framework frames. The string stays empty when
                // no such frame exists.
                StringBuilder where = new StringBuilder();
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().startsWith("com.tallerex")) { where.append(e); break; }
                }
                failures.add(provider.getSimpleName() + ": " + t + " at " + where);
            }
        }
        // The joined messages form the assertion text, so one run lists every failing provider at
        // once.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /** A widget redrawn for its toggle or a change keeps every click target, in a host that rebuilds the views at each update. */
    @Test
    public void widgetsKeepTheirClickTargetsAfterAToggleOrAChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // With recreation on, each update replaces the stored view instead of merging into it. An
        // update that sets no click listeners would therefore drop them.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        Object[][] cases = {
                {DoNotDisturbAppWidgetProvider.class, "com.tallerex.mobile2015.ACTION_TOGGLE_DO_NOT_DISTURB", R.id.widget_do_not_disturb_clickable},
                {CollectedAppWidgetProvider.class, "com.tallerex.mobile2015.ACTION_FWD_MODIFIED", R.id.widget_dialpad_clickable},
                {CollectedAppWidgetProvider.class, RecentsModifiedIntent.ACTION, R.id.widget_fwd_all_calls_clickable}};
        // This test uses ids 201 to 203, apart from the first test's range.
        int id = 200;
        for (Object[] entry : cases) {
            Class<?> provider = (Class<?>) entry[0];
            widgets.bindAppWidgetId(++id, new ComponentName(app, provider));
            // The update carries this widget's id, but the action intent carries no ids, so the
            // provider must find its widgets by itself.
            for (Intent intent : new Intent[]{new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}), new Intent((String) entry[1])}) {
                // Idled before and not after: the profile avatar's own full update lands only when the looper runs.
                ShadowLooper.idleMainLooper();
                ((BroadcastReceiver) provider.getDeclaredConstructor().newInstance()).onReceive(app, intent.setClass(app, provider));
            }
            // Only the view left after the action is checked, and the action string names the
            // failing case.
            assertTrue(entry[1].toString(), widgets.getViewFor(id).findViewById((Integer) entry[2]).hasOnClickListeners());
        }
    }
}
