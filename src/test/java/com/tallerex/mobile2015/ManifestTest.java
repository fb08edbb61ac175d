/*
 * Robolectric tests that read the merged manifest through the PackageManager and check the
 * theming, intent filters, export flags and launch modes of the app's activities and widget
 * receiver, plus one screen started for real. Each test looks components up by class, so renaming
 * an activity or moving it in the manifest makes these tests fail first.
 */
package com.tallerex.mobile2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.widget.TextView;

import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.activities.ChooseChooserActivity;
import com.tallerex.mobile2015.activities.ContactChooseActivity;
import com.tallerex.mobile2015.activities.DialpadActivity;
import com.tallerex.mobile2015.activities.FavoriteAppWidgetConfigureActivity;
import com.tallerex.mobile2015.activities.FavoriteChooseActivity;
import com.tallerex.mobile2015.activities.ForwardingActivity;
import com.tallerex.mobile2015.activities.GroupsActivity;
import com.tallerex.mobile2015.activities.ProfileActivity;
import com.tallerex.mobile2015.activities.SettingsActivity;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.activities.VersionInfoActivity;
import com.tallerex.mobile2015.widget.FwdAllCallsAppWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    /**
     * JUnit creates a new instance for each test method, so these fields are read again for every
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    /** An activity that sets its own toolbar as action bar needs a theme without the window's. */
    @Test
    public void toolbarActivitiesHaveNoWindowActionBar() throws Exception {
        // Activities that install their own Toolbar; an activity added to this list must use a
        // theme that switches the window action bar off.
        Class<?>[] toolbarActivities = {DialpadActivity.class, ContactChooseActivity.class, GroupsActivity.class,
            ProfileActivity.class, SettingsActivity.class, ForwardingActivity.class, FavoriteChooseActivity.class,
            ChooseChooserActivity.class, FavoriteAppWidgetConfigureActivity.class};
        for (Class<?> activity : toolbarActivities) {
            ActivityInfo info = pm.getActivityInfo(new ComponentName(app, activity), 0);
            // A bare theme with only the activity's manifest style applied, so the result reflects
            // the manifest theme and nothing set in code.
            Resources.Theme theme = app.getResources().newTheme();
            theme.applyStyle(info.getThemeResource(), true);
            TypedArray a = theme.obtainStyledAttributes(new int[] {android.support.v7.appcompat.R.attr.windowActionBar});
            // The default of true makes a theme that never sets windowActionBar fail; the message
            // names the offending activity.
            assertFalse(activity.getSimpleName(), a.getBoolean(0, true));
            // Returns the TypedArray to its pool, because another one is obtained in the next
            // iteration.
            a.recycle();
        }
    }

    /** The intents that reach the app from outside resolve to the components that handle them, exported. */
    @Test
    public void outsideIntentsReachTheirComponents() {
        // setPackage limits resolution to this app, so handlers in other apps never count toward
        // the single match; the launcher, dialing and browsable-link intents must all land on the
        // main activity.
        assertOnly(SwyxActivity.class, pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0));
        assertOnly(SwyxActivity.class, pm.queryIntentActivities(
                new Intent(Intent.ACTION_CALL, Uri.parse("tel:201")).setPackage(app.getPackageName()), 0));
        assertOnly(SwyxActivity.class, pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://mobile.vendor.example/?server=x")).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName()), 0));
        // The widget host's configure intent must reach only the favorite widget's configuration
        // screen.
        assertOnly(FavoriteAppWidgetConfigureActivity.class, pm.queryIntentActivities(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.getPackageName()), 0));
        // Receivers are checked more loosely: other receivers may also match, as long as the
        // forward-all-calls widget provider is among them and exported.
        List<ResolveInfo> fwd = pm.queryBroadcastReceivers(
                new Intent("com.tallerex.mobile2015.ACTION_FWD_MODIFIED").setPackage(app.getPackageName()), 0);
        boolean found = false;
        for (ResolveInfo r : fwd) {
            found |= r.activityInfo.name.equals(FwdAllCallsAppWidgetProvider.class.getName()) && r.activityInfo.exported;
        }
        assertTrue(found);
    }

    /** Screens return to the running main screen and call screen, which take the intent in onNewIntent. */
    @Test
    public void mainAndCallScreensAreReused() throws Exception {
        // singleTask for the main activity and singleTop for the call screen are the launch modes
        // that send a repeat start to onNewIntent; changing either in the manifest fails here.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, pm.getActivityInfo(new ComponentName(app, SwyxActivity.class), 0).launchMode);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, pm.getActivityInfo(new ComponentName(app, CallActivity.class), 0).launchMode);
    }

    /** The Version screen shows the app's version from the manifest. */
    @Test
    public void versionScreenShowsTheAppsVersion() {
        // setup() runs the full create, start and resume cycle, so the text is whatever the screen
        // filled in by then.
        VersionInfoActivity activity = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
        String shown = ((TextView) activity.findViewById(R.id.frag_versioninfo_version)).getText().toString();
        // Only the prefix is fixed and what follows it is not checked; the shown text is the
        // failure message.
        assertTrue(shown, shown.startsWith("Version 1.0 (1) "));
    }

    /**
     * Requires exactly one match, of the given class, and exported; an empty or ambiguous result
     * fails on the size check.
     */
    private static void assertOnly(Class<?> component, List<ResolveInfo> found) {
        assertEquals(1, found.size());
        assertEquals(component.getName(), found.get(0).activityInfo.name);
        assertTrue(found.get(0).activityInfo.exported);
    }
}
