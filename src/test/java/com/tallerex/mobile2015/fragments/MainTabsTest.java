package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.tallerex.mobile2015.activities.SettingsActivity;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.activities.VersionInfoActivity;
import com.tallerex.mobile2015.model2.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** Each tab of the main screen shows its fragment (the list tabs through their data-binding layouts); More opens its items. */
    @Test
    public void tabsShowTheirFragmentsAndMoreOpensItems() {
        SwyxActivity activity = Robolectric.buildActivity(SwyxActivity.class,
                SwyxActivity.createIntent(RuntimeEnvironment.getApplication(), MainTab.MORE, null)).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(DataBindingUtil.getBinding(tab(activity, InjectedFavoritesFragment.class).getView()));
        assertNotNull(DataBindingUtil.getBinding(tab(activity, RecentsFragment.class).getView()));
        assertNotNull(DataBindingUtil.getBinding(tab(activity, ContactsModeFragment.class).getView()));
        assertNotNull(tab(activity, DialpadMoreFragment.class).getView());

        // Logged out: no groups item.
        ListView more = (ListView) tab(activity, MoreFragment.class).getView();
        assertEquals(5, more.getAdapter().getCount());
        more.performItemClick(more, 0, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        more.performItemClick(more, 3, 3);
        assertEquals(VersionInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Fragment tab(SwyxActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return f;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
