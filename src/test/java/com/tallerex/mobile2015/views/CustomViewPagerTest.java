/*
 * Checks that CustomViewPager holds navigation on its last tab while the user is logged out and
 * lets it move freely after login, using a pager fed by a minimal adapter.
 */
package com.tallerex.mobile2015.views;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {

    /**
     * Builds a pager over count blank pages; each page view is also its key object, which
     * isViewFromObject compares by identity, and destroyItem removes it from the container again.
     */
    private static CustomViewPager pagerWithTabs(int count) {
        CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    @Test
    public void loggedOutPagerStaysOnLastTabAndLoginUnlocksIt() {
        CustomViewPager pager = pagerWithTabs(5);

        // With five tabs, a logged-out request for tab 1 ends on tab 4, the last index (count
        // minus one), not on the tab that was asked for.
        pager.setIsUserLoggedIn(false);
        pager.setCurrentItem(1);
        assertEquals(4, pager.getCurrentItem());

        // After login the same request for tab 1 is honoured.
        pager.setIsUserLoggedIn(true);
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }
}
