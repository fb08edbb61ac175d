/*
 * Drives SwyxActivity under Robolectric. Each test builds it from createIntent, sends broadcasts
 * or calls its dialog-offering methods, then idles the main looper so that posted work has run
 * before anything is asserted. The first test checks that tab selection stays pinned to the More
 * index until a logged-in user is set on presenceManager and a UserModifiedIntent is sent. After
 * that, every tab must show its own fragment. The second test maps each login outcome to the
 * tagged dialog it must show, and the third checks a presence dialog after recreation, with
 * assertShowing as the shared lookup.
 */
package com.tallerex.mobile2015.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;

import com.tallerex.mobile2015.dialogs.ChooseRingtoneDialog;
import com.tallerex.mobile2015.dialogs.CopyTextDialog;
import com.tallerex.mobile2015.intents.StatusActionIntent;
import com.tallerex.mobile2015.model.QuitAction;
import org.robolectric.shadows.ShadowDialog;

import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.data.entity.intents.LoginStateChangedIntent;
import com.tallerex.mobile2015.dialogs.BadServerDialog;
import com.tallerex.mobile2015.dialogs.InvalidCertificateDialog;
import com.tallerex.mobile2015.dialogs.ReloginDialog;
import com.tallerex.mobile2015.dialogs.RetryConnectionDialog;
import com.tallerex.mobile2015.dialogs.UserPresenceStateDialog;
import com.tallerex.mobile2015.dialogs.XingLoginDialog;
import com.tallerex.mobile2015.model2.ProviderType;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.adapters.FragmentTabsAdapter;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;
import com.tallerex.mobile2015.fragments.ContactsModeFragment;
import com.tallerex.mobile2015.fragments.DialpadMoreFragment;
import com.tallerex.mobile2015.fragments.InjectedFavoritesFragment;
import com.tallerex.mobile2015.fragments.MoreFragment;
import com.tallerex.mobile2015.fragments.RecentsFragment;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.model2.PeerRole;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SwyxActivityTest {

    @Test
    public void launcherStartsAndEachTabShowsItsFragment() {
        // The activity takes its services from the application, so the rest of the test depends on
        // Robolectric having built SwyxApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SwyxApplication);
        Intent intent = SwyxActivity.createIntent(RuntimeEnvironment.getApplication(), MainTab.FAVORITES, null);
        // setup() runs create, start, resume and visible, so the fields filled in during creation
        // are already set for the asserts below.
        ActivityController<SwyxActivity> controller = Robolectric.buildActivity(SwyxActivity.class, intent).setup();
        SwyxActivity activity = controller.get();
        assertNotNull(activity.settings);
        assertNotNull(activity.presenceSession);
        assertNotNull(activity.mViewPager);
        assertEquals(5, activity.mTabLayout.getTabCount());
        // The array is ordered by tab index 0 to 4, and the loop below uses one index for both the
        // tab and this array. Reordering the tabs therefore means reordering this array too.
        Class<?>[] expected = {InjectedFavoritesFragment.class, RecentsFragment.class,
                ContactsModeFragment.class, DialpadMoreFragment.class, MoreFragment.class};

        // No logged-in user: the pager stays on More, whatever tab is picked.
        assertEquals(MainTab.MORE.getIndex(), activity.mViewPager.getCurrentItem());
        activity.mTabLayout.getTabAt(MainTab.RECENTS.getIndex()).select();
        // Selecting a tab posts the page change; idling runs it, so the next assert sees the
        // settled pager rather than a change still pending.
        ShadowLooper.idleMainLooper();
        assertEquals(MainTab.MORE.getIndex(), activity.mViewPager.getCurrentItem());

        // The service stores the logged-in user and announces it; the pager unlocks.
        ContactDraft user = new ContactDraft();
        user.setInternalContactId("alice-1");
        // The user is stored first and announced second. Only the broadcast makes the activity
        // look at the user again, so the order matters.
        activity.presenceManager.setLoggedInUser(user, PeerRole.CLIENT);
        activity.sendBroadcast(new UserModifiedIntent("alice-1"));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < expected.length; i++) {
            activity.mTabLayout.getTabAt(i).select();
            activity.mViewPager.requestLayout();
            // Requesting layout and idling for up to a second lets the pager lay out and attach
            // the selected page's fragment. Without this, the adapter could still report the
            // previous page or a fragment with no view.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(i, activity.mViewPager.getCurrentItem());
            Fragment shown = ((FragmentTabsAdapter) activity.mViewPager.getAdapter()).getCurrentFragment();
            // The message names the fragment found and the index, so a failure shows which tab
            // broke.
            assertTrue(shown + " at " + i, expected[i].isInstance(shown) && shown.isAdded());
            assertNotNull(shown.getView());
        }
    }

    /** The login outcomes the service broadcasts, and the presence and Xing offers, show their dialogs. */
    @Test
    public void loginOutcomesAndOffersShowTheirDialogs() {
        SwyxActivity activity = Robolectric.buildActivity(SwyxActivity.class,
                SwyxActivity.createIntent(RuntimeEnvironment.getApplication(), MainTab.MORE, null)).setup().get();
        // Each row holds the broadcast status, the fragment-manager tag its dialog is added under,
        // and the dialog class. The certificate dialog is tagged with its own class name.
        Object[][] outcomes = {
                {RegistrationStatus.BAD_PASSWORD, "relogin_tag", ReloginDialog.class},
                {RegistrationStatus.BAD_SERVERNAME_OR_PORT, "badserverorport", BadServerDialog.class},
                {RegistrationStatus.WAIT_RETRY_CONFIRMATION, "retry_tag", RetryConnectionDialog.class},
                {RegistrationStatus.BAD_CERTIFICATE, InvalidCertificateDialog.class.getName(), InvalidCertificateDialog.class}};
        for (Object[] outcome : outcomes) {
            activity.sendBroadcast(new LoginStateChangedIntent(ProviderType.SWYX, (RegistrationStatus) outcome[0]));
            ShadowLooper.idleMainLooper();
            assertShowing(activity, (String) outcome[1], (Class<?>) outcome[2]);
            // A successful login closes the relogin, retry and bad-server dialogs.
            activity.sendBroadcast(new LoginStateChangedIntent(ProviderType.SWYX, RegistrationStatus.OK));
            ShadowLooper.idleMainLooper();
            // Only the relogin, retry and bad-server rows are checked for removal after OK. The
            // certificate row is skipped.
            if (outcome[2] != InvalidCertificateDialog.class) {
                assertNull(activity.getSupportFragmentManager().findFragmentByTag((String) outcome[1]));
            }
        }

        ContactDraft user = new ContactDraft();
        user.setInternalContactId("alice-1");
        // With DO_NOT_DISTURB, showBusyDisturbDialog adds its dialog under "fromdisturb"; the AWAY
        // state in the recreation test gives "frombusy".
        user.setPresenceState(PresenceState.DO_NOT_DISTURB);
        activity.presenceManager.setLoggedInUser(user, PeerRole.CLIENT);
        activity.showBusyDisturbDialog();
        activity.offerXingDialog2();
        // Both show calls commit fragment transactions, and one idle runs both before the two
        // lookups.
        ShadowLooper.idleMainLooper();
        assertShowing(activity, "fromdisturb", UserPresenceStateDialog.class);
        assertShowing(activity, "xing_tag", XingLoginDialog.class);

        // The service's bad-network quit question.
        activity.sendBroadcast(new StatusActionIntent(QuitAction.ASKFORQUIT));
        ShadowLooper.idleMainLooper();
        // The quit question is checked through the activity's flag and Robolectric's latest
        // dialog, not by a fragment tag.
        assertTrue(activity.quitDialogShown && ShadowDialog.getLatestDialog().isShowing());
        // The contact details' copy-number and ringtone dialogs, as the details presenter builds them.
        Dialog copy = CopyTextDialog.createDialog(activity, "201");
        copy.show();
        // The listener methods are empty because only whether the dialog shows is checked.
        Dialog ringtones = ChooseRingtoneDialog.createDialog(activity, null,
                new ChooseRingtoneDialog.RingtoneChooserListener() {
                    @Override public void onRingtoneSelected(String ringtoneId) { }
                    @Override public void onRingtoneConfirmed(String ringtoneId) { }
                });
        ringtones.show();
        ShadowLooper.idleMainLooper();
        assertTrue(copy.isShowing() && ringtones.isShowing());
    }

    /** The presence dialog, rebuilt by the system after a rotation, shows again without the state the activity set. */
    @Test
    public void presenceDialogSurvivesRecreation() {
        ActivityController<SwyxActivity> controller = Robolectric.buildActivity(SwyxActivity.class,
                SwyxActivity.createIntent(RuntimeEnvironment.getApplication(), MainTab.MORE, null)).setup();
        ContactDraft user = new ContactDraft();
        user.setInternalContactId("alice-1");
        user.setPresenceState(PresenceState.AWAY);
        controller.get().presenceManager.setLoggedInUser(user, PeerRole.CLIENT);
        controller.get().showBusyDisturbDialog();
        ShadowLooper.idleMainLooper();
        // recreate destroys the activity and builds a new one. The dialog fragment comes back from
        // saved state, so the lookup has to go through controller.get(), which is the new
        // instance.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertShowing(controller.get(), "frombusy", UserPresenceStateDialog.class);
    }

    /**
     * Fails with the tag and the fragment found in the message when nothing is under the tag (null
     * fails isInstance), when the fragment has another type, or when its dialog isn't showing. The
     * instance check runs first, so the cast never sees a wrong type.
     */
    private static void assertShowing(SwyxActivity activity, String tag, Class<?> type) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + ": " + dialog, type.isInstance(dialog)
                && ((DialogFragment) dialog).getDialog().isShowing());
    }
}
