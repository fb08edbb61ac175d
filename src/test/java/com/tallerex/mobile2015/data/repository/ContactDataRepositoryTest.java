/*
 * Runs the app's contacts repository end to end against a phone-system server started from a seed
 * file for each test, with PhoneContacts standing in for the device's contacts. Each test calls
 * login(), which sets the account settings, grants the contacts permission, points the service
 * endpoint at the server and signs in. syncContacts() then runs a full contacts update, and
 * awaitNames() polls the filtered list until seven names appear. The tests then check presence,
 * favourites and a retried request, reading results from the repository or the REST connector.
 */
package com.tallerex.mobile2015.data.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.contacts.model.SortOrder;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;
import com.tallerex.mobile2015.data.entity.mapper.ContactsEntityListDataMapper;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.model2.ContactListType;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.repository.ContactRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.server.PhoneSystemServer;

/** The contacts sync of the app's graph against the phone system server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactDataRepositoryTest {

    private final ApplicationComponent component = ((SwyxApplication) RuntimeEnvironment.getApplication()).getComponent();
    private final ContactRepository repository = component.getContactRepository();
    /**
     * The filter is shared by the tests and by awaitNames; startServer resets it because the
     * presence test narrows filterText.
     */
    private final ContactFilter filter = new ContactFilter();
    private PhoneSystemServer server;

    @Before
    public void startServer() throws Exception {
        // Empty text with all three sources lists every stored contact, which awaitNames needs in
        // order to count seven.
        filter.filterText = "";
        filter.sortOrder = SortOrder.FIRSTNAME_LASTNAME;
        filter.options = ContactListType.TYPE_FOR_CONTACTS;
        filter.sources = new ContactSource[]{ContactSource.LOCAL, ContactSource.SWYX, ContactSource.SWYX_GLOBAL};
        // Port 0 is passed here, and login() configures the endpoint from server.port() instead of
        // from this argument.
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-test"), 0);
        // Robolectric keeps static fields between tests; the app's process would start without the mapper, whose
        // formatter keys the stored contacts with the edition of the app that made it.
        Field mapper = ContactsEntityListDataMapper.class.getDeclaredField("instance");
        mapper.setAccessible(true);
        mapper.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** As SyncContactsJobService (no extras: all four sources) hands them to DeleteContactsAction, which calls updateContacts; Xing is not linked, so it adds none. */
    @Test
    public void syncFillsTheDatabaseFromEveryReachableSourceAndPresenceUpdatesIt() throws Exception {
        // awaitNames sorts the list, so the expected order is alphabetical rather than the
        // filter's sort order; "Frank Local" comes from PhoneContacts.
        assertEquals(Arrays.asList("Alice Example", "Bob Example", "Carol Example", "Dave Example", "Erin Example",
                "Frank Local", "Front Desk"), syncContacts());

        repository.updatePresenceStatus().toBlocking().first();
        filter.filterText = "Carol";
        // With filterText set to "Carol", get(0) is the matching contact; the filter stays
        // narrowed for the last check in this test.
        Contact carol = repository.getFilteredContacts(filter).toBlocking().first().get(0);
        assertEquals("Back at 3 pm", carol.getUserMessage());
        assertEquals(PresenceState.AWAY, carol.getPresenceState());

        // An entry without a presence state (Bob's) leaves its contact as it is; the rest of the list is stored.
        ContactPresenceListDto update = ((RestConnectorImpl) component.getDataStoreFactory().get()).getContactPresence(0).toBlocking().first();
        update.getList().get(1).setPresenceState(null);
        // Changing one entry's text shows whether the rest of the list was applied even though
        // another entry has no state.
        update.getList().get(2).getPresenceState().setStatusText("In a meeting");
        ContactDataRepository.savePresence((ContactDataRepository) repository, update);
        assertEquals("In a meeting", repository.getFilteredContacts(filter).toBlocking().first().get(0).getUserMessage());
    }

    /** The server's favourite (Bob, 202) marks the stored contact's number after a favourites sync. */
    @Test
    public void favoritesSyncMarksTheServersFavoriteInTheDatabase() throws Exception {
        syncContacts();
        component.getGroupRepository().syncFavorites().toBlocking().first();
        List<Contact> favorites = component.getGroupRepository().getFavoriteContacts(SortOrder.FIRSTNAME_LASTNAME).toBlocking().first();
        // Exactly one favourite is expected, and it must be Bob's number 202.
        assertEquals(1, favorites.size());
        assertEquals("Bob", favorites.get(0).getFirstname());
        assertEquals("202", favorites.get(0).getPhoneNumbers().get(0).getNumber());
    }

    /** A number unstarred on the details screen (updateFavorite, as FavoritesListUseCase calls it) leaves the server's
     *  favourites at the next favourites sync. */
    @Test
    public void unstarredFavoriteLeavesTheServerAtTheNextSync() throws Exception {
        syncContacts();
        component.getGroupRepository().syncFavorites().toBlocking().first();
        Contact bob = component.getGroupRepository().getFavoriteContacts(SortOrder.FIRSTNAME_LASTNAME).toBlocking().first().get(0);
        bob.getPhoneNumbers().get(0).setFavorite(false);
        // single() requires the update observable to emit exactly one item.
        component.getGroupRepository().updateFavorite(bob, bob.getPhoneNumbers().get(0)).toBlocking().single();
        component.getGroupRepository().syncFavorites().toBlocking().first();
        // The check reads the server's favourites through the connector, not the local database,
        // so it shows that the unstar reached the server.
        assertEquals(0, ((RestConnectorImpl) component.getDataStoreFactory().get()).getFavorites().toBlocking().single().size());
    }

    /** A request that fails (the token reset by a new login under way) is retried 3 s later: the sources that wait
     *  for their requests hold no thread the retry's timer needs. */
    @Test
    public void syncRetriesARequestThatFailedDuringALogin() throws Exception {
        RestConnectorImpl rest = login();
        // The token is reset so that requests fail until the login below completes.
        rest.tokenProvider.resetToken();
        // The result is not blocked on; awaitNames polls until the retried sync has stored every
        // contact.
        repository.updateContacts(Arrays.asList(ContactSource.LOCAL, ContactSource.XING, ContactSource.SWYX, ContactSource.SWYX_GLOBAL));
        rest.login("alice", "secret");
        assertEquals(7, awaitNames().size());
    }

    private RestConnectorImpl login() throws Exception {
        component.getAccountSettings().setEdition(ServerProduct.SWYXWAREADVANCE);
        component.getAccountSettings().setLocalContactsEnabled(true);
        // Without this permission grant, the phone's contacts cannot be read under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering PhoneContacts under ContactsContract.AUTHORITY routes the app's contacts
        // queries to it.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        component.getServiceEndpoint().configure("localhost", server.port(), DeploymentType.CPE);
        component.getDataStoreFactory().get().login("alice", "secret");
        // Blocks until the logged-in user has been fetched, so later calls start from a complete
        // login.
        component.getPresenceManager().fetchLoggedInUser().toBlocking().first();
        return (RestConnectorImpl) component.getDataStoreFactory().get();
    }

    private List<String> syncContacts() throws Exception {
        login();
        // Blocks only until the update emits once; contacts may still be arriving afterwards,
        // hence the polling.
        repository.updateContacts(Arrays.asList(ContactSource.LOCAL, ContactSource.XING, ContactSource.SWYX, ContactSource.SWYX_GLOBAL)).toBlocking().single();
        return awaitNames();
    }

    private List<String> awaitNames() throws Exception {
        List<String> names = new ArrayList<>();
        // At most 100 passes of 100 ms, about 10 s, stopping once seven names are seen; on timeout
        // the shorter list is returned and the caller's assertion fails on it.
        for (int i = 0; i < 100 && names.size() < 7; i++) {
            Thread.sleep(100);
            // The list is rebuilt on each pass, so a name seen in an earlier pass is not counted
            // twice.
            names.clear();
            for (Contact contact : repository.getFilteredContacts(filter).toBlocking().first()) {
                names.add(contact.getFirstname() + " " + contact.getLastname());
            }
        }
        Collections.sort(names);
        return names;
    }

    /** The phone's own contacts: one contact with a number and an email, none deleted. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor's columns follow the caller's projection, so every query gets a row of
            // matching width.
            MatrixCursor cursor = new MatrixCursor(projection);
            // A path containing "deleted" gets an empty cursor, so no phone contact is ever
            // reported as deleted.
            if (uri.getPath().contains("deleted")) {
                return cursor;
            }
            // A non-null args must have at least two entries, because args[1] is compared with the
            // email MIME type.
            boolean email = args != null && Email.CONTENT_ITEM_TYPE.equals(args[1]);
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                // Phone.NUMBER and Email.ADDRESS are the same data1 column, so one check serves
                // both queries; for example, a projection of DISPLAY_NAME_PRIMARY, NUMBER and _ID
                // gives "Frank Local", "+493012345", 1.
                row.add(column.equals(Contacts.DISPLAY_NAME_PRIMARY) ? "Frank Local"
                        : column.equals(Phone.NUMBER) ? (email ? "frank@example.net" : "+493012345")
                        : column.equals(Contacts.PHOTO_THUMBNAIL_URI) || column.equals(Phone.LABEL) ? null : 1);
            }
            // Exactly one row is added, so each query sees a single contact.
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored, and no Uri is returned for the insert.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports that zero rows were removed.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports that zero rows were changed.
            return 0;
        }
    }
}
