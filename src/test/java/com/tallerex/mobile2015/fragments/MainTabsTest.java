package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.binding.ContactSearchBinding;
import com.tallerex.mobile2015.binding.RecentsListItemBinding;
import com.tallerex.mobile2015.activities.SettingsActivity;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.binding.AlphabeticalListItemBinding;
import com.tallerex.mobile2015.binding.ContactSearchBinding;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.activities.VersionInfoActivity;
import com.tallerex.mobile2015.model2.MainTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standin.server.PhoneSystemServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private PhoneSystemServer server;

    @After
    public void stopServer() {
        // server is null in tests that never call logIn().
        if (server != null) server.stop();
    }

    /** Each tab of the main screen shows its fragment (the list tabs through their data-binding layouts); More opens its items. */
    @Test
    public void tabsShowTheirFragmentsAndMoreOpensItems() {
        // Opened on the More tab; the checks that follow need the fragments of all tabs attached
        // after the looper has run.
        SwyxActivity activity = Robolectric.buildActivity(SwyxActivity.class,
                SwyxActivity.createIntent(RuntimeEnvironment.getApplication(), MainTab.MORE, null)).setup().get();
        ShadowLooper.idleMainLooper();
        // getBinding returns non-null only for views inflated through data binding, which the list
        // tabs use.
        assertNotNull(DataBindingUtil.getBinding(tab(activity, InjectedFavoritesFragment.class).getView()));
        assertNotNull(DataBindingUtil.getBinding(tab(activity, RecentsFragment.class).getView()));
        assertNotNull(DataBindingUtil.getBinding(tab(activity, ContactsModeFragment.class).getView()));
        assertNotNull(tab(activity, DialpadMoreFragment.class).getView());

        // Logged out: no groups item.
        ListView more = (ListView) tab(activity, MoreFragment.class).getView();
        // Five items while logged out; position 0 opens the settings and position 3 the version
        // info.
        assertEquals(5, more.getAdapter().getCount());
        more.performItemClick(more, 0, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        more.performItemClick(more, 3, 3);
        assertEquals(VersionInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logged in against the server stand-in: the Contacts tab lists the server's contacts, a search without hits none; the source filter offers the five sources. */
    @Test
    public void contactsTabListsTheServersContacts() throws Exception {
        ApplicationComponent c = logIn();
        // The sync as the contacts job starts it, for the server's sources.
        c.getContactRepository().updateContacts(Collections.singletonList(ContactSource.SWYX));

        SwyxActivity activity = Robolectric.buildActivity(SwyxActivity.class,
                SwyxActivity.createIntent(RuntimeEnvironment.getApplication(), MainTab.CONTACTS, null)).setup().get();
        RecyclerView list = tab(activity, ContactsModeFragment.class).getView().findViewById(R.id.alphabetical_list_table);
        // Waits up to 200 × 50 ms, about 10 seconds, until the list has an adapter with at least
        // one item.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Without an explicit measure and layout to 480 × 2000 pixels the RecyclerView creates no
        // child rows, and getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), shown);
            // each row shows its picture with the presence, not only the first of its letter
            assertTrue(((AlphabeticalListItemBinding) DataBindingUtil.getBinding(list.getChildAt(i))).presenceImage.isShown());
        }
        // The visible texts in row order, each followed by '|': the section letter shown once,
        // then the four names.
        assertEquals("E|Alice Example|Bob Example|Carol Example|Erin Example|", shown.toString());

        // A search without hits shows "No contacts", not the list before it.
        ContactSearchBinding page = DataBindingUtil.getBinding(tab(activity, ContactsModeFragment.class).getView());
        // false changes only the query text; the search is not submitted.
        page.searchView.setQuery("zzz", false);
        // An empty result has no item count to wait for, so the test waits a fixed 40 × 50 ms, two
        // seconds.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(page.emptyText.isShown());
        assertEquals("No contacts", page.emptyText.getText().toString());

        // The fifth source, XING, not signed in to.
        assertEquals(5, page.filterSpinner.getCount());
        page.filterSpinner.setSelection(4);
        // Advances the looper clock by one second, so work delayed after the selection also runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Not logged in to XING", page.emptyText.getText().toString());
    }

    /** Registered after the main screen started (as after a login): a recents row's right-hand field calls its number. */
    @Test
    public void recentsRowsRightFieldCallsItsNumber() throws Exception {
        // The blocking fetch stores the recent calls before the screen is built, so the list has
        // rows to show.
        logIn().getVoicemailService().fetchRecentCalls().toBlocking().first(); // the recents sync
        SwyxActivity activity = Robolectric.buildActivity(SwyxActivity.class,
                SwyxActivity.createIntent(RuntimeEnvironment.getApplication(), MainTab.FAVORITES, null)).setup().get();
        // Registration only after the activity exists, as after a login, to check that the row
        // still calls once registration arrives late.
        SipStandIn.registeredSip();
        ((ViewPager) activity.findViewById(R.id.swyx_view_pager)).setCurrentItem(MainTab.RECENTS.getIndex());
        RecyclerView list = null;
        ViewGroup page = (ViewGroup) tab(activity, RecentsFragment.class).getView();
        // Takes the last RecyclerView among the page's direct children; if there is none, list
        // stays null and the wait loop below throws.
        for (int i = 0; i < page.getChildCount(); i++) if (page.getChildAt(i) instanceof RecyclerView) list = (RecyclerView) page.getChildAt(i);
        // At least two items: the day separator and the first call under it.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Below the day's separator: the call to Dave; its right-hand field (the binding's title).
        ((RecentsListItemBinding) DataBindingUtil.getBinding(list.getChildAt(1))).title.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("+492315559876", call.getStringExtra("paramNumber"));
    }

    /** Logged in against the server stand-in (REST only). */
    private ApplicationComponent logIn() throws Exception {
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-frag"), 0);
        ApplicationComponent c = ((SwyxApplication) RuntimeEnvironment.getApplication()).getComponent();
        c.getServiceEndpoint().configure("localhost", server.port(), DeploymentType.CPE);
        c.getDataStoreFactory().get().login("alice", "secret");
        // Blocks until the own user has been fetched, so screens built afterwards see a logged-in
        // user.
        c.getPresenceManager().fetchLoggedInUser().toBlocking().first();
        return c;
    }

    /**
     * Depth-first: skips views that are not shown along with their subtrees, and appends each
     * non-empty TextView's text followed by '|'.
     */
    private static void texts(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).length() > 0) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Matches the exact class, so a subclass of the requested type is not returned; throws
     * AssertionError when the tab's fragment is not attached.
     */
    private static Fragment tab(SwyxActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return f;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
