/*
 * Feeds a ViewPager with one fragment per title-and-class pair, caches instantiated fragments by
 * position, and runs start and stop hooks when the shown tab changes. A caller marks the wanted
 * tab with setPendingFragment. finishUpdate then applies it through applyFragment after the pager
 * has finished adding and removing pages. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild every page.
 */
package com.tallerex.mobile2015.adapters;

import android.support.v4.util.Pair;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.dialing.KeyboardUtils;
import com.tallerex.mobile2015.fragments.BaseFragment;
import com.tallerex.mobile2015.fragments.ContactsModeFragment;
import com.tallerex.mobile2015.fragments.DialpadMoreFragment;
import com.tallerex.mobile2015.fragments.FavoritesFragment;
import com.tallerex.mobile2015.fragments.RecentsFragment;
import com.tallerex.mobile2015.fragments.SettingsFragment;
import com.tallerex.mobile2015.model.CallMode;
import com.tallerex.mobile2015.model.ContactAction;
import com.tallerex.mobile2015.model.ContactSelectionMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Submits a list of fragments to a ViewPager
 */
public class FragmentTabsAdapter extends FragmentStatePagerAdapter {
    private static final Log2 LOG = Log2.forClass(FragmentTabsAdapter.class);

    // Holds the list of supported fragments
    private List<Pair<String/*TabTitle*/, Class<? extends BaseFragment>>> fragmentEntries = null;

    // Instantiated fragments
    private BaseFragment fragments[];

    // Actually activated index
    private int currentIndex = -1;
    // Should be displayed after finishUpdate from ViewPager
    private int pendingIndex = -1;
    private final Activity activity;

    /**
     * Each pair must hold a tab title and an BaseFragment subclass. The cast is unchecked,
     * so a wrong class only fails when it is used. The fragments array is sized once from these
     * entries.
     */
    public FragmentTabsAdapter(Activity activity, FragmentManager fragmentManager, Pair<String, ?>... resources) {
        super(fragmentManager);

        this.fragmentEntries = new ArrayList<Pair<String, Class<? extends BaseFragment>>>();

        if (resources != null) {
            for (Pair<String, ?> pair : resources) {
                //noinspection unchecked
                this.fragmentEntries.add((Pair<String, Class<? extends BaseFragment>>) pair);
            }
        }

        // Sized once from the entry count. getFragment's range check uses the same count.
        this.fragments = new BaseFragment[getCount()];
        this.activity = activity;
    }

    /**
     * Compares fragment objects, not indices. If both sides are null (for example index -1 and a
     * page not yet instantiated), only the index is updated and no hooks run. Example:
     * currentIndex is -1 and pending is 0, with page 0 already cached. null differs from that
     * fragment, so the old-tab hooks are skipped and page 0 gets its start hook.
     */
    private void applyFragment(int fragmentIndexToActivate) {
        LOG.trace("apply(" + fragmentIndexToActivate + ") currentidx: " + currentIndex);

        // Check for actual change
        if (getFragment(fragmentIndexToActivate) == getFragment(currentIndex)) {
            LOG.trace("apply(" + fragmentIndexToActivate + ") same");
            currentIndex = fragmentIndexToActivate;
            return;
        }

        // Leaving recents stops its loading, and leaving contacts hides the soft keyboard.
        final BaseFragment currentFragment = getFragment(currentIndex);
        if (currentFragment != null) {
            if (RecentsFragment.class.isInstance(currentFragment)) {
                LOG.trace("apply(" + fragmentIndexToActivate + ") disconnect " + currentIndex);
                RecentsFragment f = (RecentsFragment) currentFragment;
                f.stopLoading();

            } else if (ContactsModeFragment.class.isInstance(currentFragment)) {
                LOG.trace("apply(" + fragmentIndexToActivate + ") disconnect " + currentIndex);
                KeyboardUtils.hideKeyboard(activity);
            }
        }

        currentIndex = fragmentIndexToActivate;

        BaseFragment newFragment = getFragment(currentIndex);
        // Favorites is put into call-contact selection mode before it shows, recents starts
        // loading, and the dial pad more tab switches to call mode.
        if (newFragment instanceof FavoritesFragment) {
            FavoritesFragment f = (FavoritesFragment) newFragment;
            f.setMode(ContactSelectionMode.CALLCONTACT);
            f.willBecomeVisible();

        } else if (newFragment instanceof RecentsFragment) {
            RecentsFragment f = (RecentsFragment) newFragment;
            f.startLoading();

        } else if (DialpadMoreFragment.class.isInstance(newFragment)) {
            ((DialpadMoreFragment)newFragment).setDialpadMode(CallMode.CALL);
        } else if (newFragment instanceof SettingsFragment) {
            // nothing
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentEntries.get(position).first;
    }

    public Fragment getCurrentFragment() {
        // Returns null before any tab has been applied, and also when the current page has been
        // destroyed.
        if (currentIndex < 0) return null;
        return getFragment(currentIndex);
    }

    public BaseFragment getFragment(int position) {
        // Any out-of-range index, including -1, yields null instead of throwing.
        if (position >= 0 && position < getCount())
            return fragments[position];
        return null;
    }

    // Sets the fragment which will be activated on the next finishUpdate
    public void setPendingFragment(int index) {
        LOG.debug("setCurrentFragmentIdx(" + index + ") currentidx: " + currentIndex);

        // When index equals currentIndex, an earlier pending index is left unchanged.
        if (index == currentIndex)
            return;

        pendingIndex = index;
    }

    public boolean setTabTitle(int index, String name) {
        String oldName = fragmentEntries.get(index).first;
        // Null-safe comparison. Returns false when the title is unchanged and true after replacing
        // it; no notification is sent.
        if (name == null ? oldName == null : name.equals(oldName)) {
            return false;
        }
        Pair pair = Pair.create(name, fragmentEntries.get(index).second);
        fragmentEntries.set(index, pair);
        return true;
    }

    @Override
    public Fragment getItem(int position) {
        // The contacts tab is built through its factory with SHOWDETAILS. Other classes are
        // created reflectively and need an accessible no-argument constructor. A reflection
        // failure is logged and returns null, as does an out-of-range position.
        if (position >= 0 && position < getCount()) {
            try {
                Fragment f;
                if (fragmentEntries.get(position).second.equals(ContactsModeFragment.class)) {
                    f = ContactsModeFragment.newInstance(ContactAction.SHOWDETAILS);
                } else {
                    f = fragmentEntries.get(position).second.newInstance();
                }
                LOG.debug("getItem created: " + position + " address: " + f);
                return f;
            } catch (InstantiationException e) {
                LOG.error("getItem failed: ", e);
            } catch (IllegalAccessException e) {
                LOG.error("getItem failed: ", e);
            }
        }
        return null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        LOG.debug("finishUpdate " + container + " pendingInstanceIndex " + pendingIndex);
        // Activate the pending fragment once the update has finished
        super.finishUpdate(container);
        // pendingIndex is not reset, so every later update applies it again. applyFragment's
        // identity check makes these repeat calls do nothing beyond reassigning the index.
        if (pendingIndex >= 0)
            applyFragment(pendingIndex);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager may return an existing fragment instead of calling getItem; caching here
        // records either one.
        final BaseFragment f = (BaseFragment) super.instantiateItem(container, position);
        fragments[position] = f;
        LOG.debug("getItem init: " + position + " address: " + f);

        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final BaseFragment f = fragments[position];
        LOG.debug("getItem destoryed: " + position + " address: " + f);
        // Clearing the slot makes getFragment return null for dropped pages, so applyFragment
        // skips their hooks.
        if (f != null) {
            fragments[position] = null;
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragmentEntries.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
