package com.tallerex.mobile2015.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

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
        assertTrue(RuntimeEnvironment.getApplication() instanceof SwyxApplication);
        Intent intent = SwyxActivity.createIntent(RuntimeEnvironment.getApplication(), MainTab.FAVORITES, null);
        ActivityController<SwyxActivity> controller = Robolectric.buildActivity(SwyxActivity.class, intent).setup();
        SwyxActivity activity = controller.get();
        assertNotNull(activity.settings);
        assertNotNull(activity.loginController);
        assertNotNull(activity.mViewPager);
        assertEquals(5, activity.mTabLayout.getTabCount());
        Class<?>[] expected = {InjectedFavoritesFragment.class, RecentsFragment.class,
                ContactsModeFragment.class, DialpadMoreFragment.class, MoreFragment.class};

        // No logged-in user: the pager stays on More, whatever tab is picked.
        assertEquals(MainTab.MORE.getIndex(), activity.mViewPager.getCurrentItem());
        activity.mTabLayout.getTabAt(MainTab.RECENTS.getIndex()).select();
        ShadowLooper.idleMainLooper();
        assertEquals(MainTab.MORE.getIndex(), activity.mViewPager.getCurrentItem());

        // The service stores the logged-in user and announces it; the pager unlocks.
        ContactDraft user = new ContactDraft();
        user.setInternalContactId("alice-1");
        activity.contactManager.setCallStatus(user, PeerRole.CLIENT);
        activity.sendBroadcast(new UserModifiedIntent("alice-1"));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < expected.length; i++) {
            activity.mTabLayout.getTabAt(i).select();
            activity.mViewPager.requestLayout();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(i, activity.mViewPager.getCurrentItem());
            Fragment shown = ((FragmentTabsAdapter) activity.mViewPager.getAdapter()).getCurrentFragment();
            assertTrue(shown + " at " + i, expected[i].isInstance(shown) && shown.isAdded());
            assertNotNull(shown.getView());
        }
    }
}
