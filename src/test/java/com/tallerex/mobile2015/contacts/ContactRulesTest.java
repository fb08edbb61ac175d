/*
 * Checks two contact rules without a server. One is the filter that decides whether a looked-up
 * contact may be shown. The other is the sorter that swaps names on some sources and then orders
 * the list. Each test builds its contacts with the contact() helper, so every contact has a source
 * and a distinct internal id.
 */
package com.tallerex.mobile2015.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.Manifest;
import android.app.Application;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ContactListSorter;
import com.tallerex.mobile2015.prefs.AccountPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactRulesTest {

    /**
     * Builds a bare contact whose internal id is first name plus last name, for example
     * "AnnaAdler", so no two test contacts share an id.
     */
    private static Contact contact(String first, String last, ContactSource source) {
        Contact contact = new Contact();
        contact.setFirstname(first);
        contact.setLastname(last);
        contact.setSource(source);
        contact.setInternalContactId(first + last);
        return contact;
    }

    /** A number lookup hides phone contacts until the settings switch (and READ_CONTACTS) allow them. */
    @Test
    public void lookupShowsLocalContactsOnlyWhenEnabledAndPermitted() {
        Application app = RuntimeEnvironment.getApplication();
        AccountSettings settings = new AccountPreferences(app);
        // The lookup gets null for its first two collaborators, so this test only reaches the
        // filter's use of the settings and the permission check.
        LocalContactFilter filter = new LocalContactFilter(new ContactLookup(null, null, settings));
        Contact local = contact("Anna", "Adler", ContactSource.LOCAL);
        Contact server = contact("Bert", "Berg", ContactSource.SWYX);

        // A contact from a non-LOCAL source passes through unchanged even while local contacts are
        // off.
        assertSame(server, filter.call(server));
        // A LOCAL contact is dropped while the setting is still off, which is the default of fresh
        // preferences.
        assertNull(filter.call(local));

        settings.setLocalContactsEnabled(true);     // SettingsFragment's local-contacts switch
        // Turning the setting on is not enough: without the READ_CONTACTS grant the local contact
        // is still dropped.
        assertNull(filter.call(local));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // With both the setting and the permission in place, the filter returns the same instance,
        // not a copy.
        assertSame(local, filter.call(local));
        // A null input gives null rather than throwing.
        assertNull(filter.call(null));
    }

    /** With "swap names" on, non-directory contacts get first and last name swapped, then all sort by first name, then last. */
    @Test
    public void sorterSwapsNamesOfNonDirectoryContactsThenSortsByFirstThenLastName() {
        // Only the XING contact has its names swapped; the SWYX and SWYX_GLOBAL contacts keep
        // their order, as the assertions below show.
        Contact xing = contact("Zoe", "Adler", ContactSource.XING);
        Contact global = contact("Bert", "Berg", ContactSource.SWYX_GLOBAL);
        Contact personal = contact("Bert", "Abel", ContactSource.SWYX);
        // sortContacts changes the given contacts in place, so the getters checked afterwards see
        // the swapped names.
        List<Contact> sorted = new ContactListSorter().sortContacts(new ArrayList<>(Arrays.asList(personal, global, xing)));

        // Traced: the XING contact becomes "Adler Zoe", which sorts before "Bert Abel" and "Bert
        // Berg". The tie on "Bert" is broken by last name, Abel before Berg.
        assertEquals(Arrays.asList(xing, personal, global), sorted);
        assertEquals("Adler", xing.getFirstname());
        assertEquals("Zoe", xing.getLastname());
        assertEquals("Bert", global.getFirstname());
    }
}
