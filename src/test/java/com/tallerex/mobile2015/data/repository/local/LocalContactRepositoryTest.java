/*
 * Checks the contacts database as LocalContactRepository opens it. Each test writes the database
 * file or a legacy file first, then opens a repository and reads the result through it. The last
 * test starts a second thread inside a store call to check that a favourite saved at that moment
 * is kept.
 */
package com.tallerex.mobile2015.data.repository.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactEntry;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberList;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.contacts.model.SortOrder;
import com.tallerex.mobile2015.prefs.AccountPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The contacts database (Room, AppDatabase_Impl, ContactDaoImpl) as LocalContactRepository opens
 * it: a fresh file per repository instance, as the app builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalContactRepositoryTest {

    /**
     * The context decides the database paths that the migration tests write to before opening a
     * repository.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesUpdatesAndReadsContacts() {
        Contact contact = new Contact();
        contact.setInternalContactId("c1");
        contact.setSource(ContactSource.SWYX);
        contact.setFirstname("Ada");
        contact.setLastname("Lovelace");
        contact.getPhoneNumbers().add(number("c1", "4711"));
        contact.getPhoneNumbers().add(number("c1", "4712"));
        // Written through one instance and read through a second, so the data must come from the
        // file.
        new LocalContactRepository(context).insertOrUpdateContacts2(contact);

        LocalContactRepository reopened = new LocalContactRepository(context);
        Contact stored = reopened.getContactByInternalId("c1");
        assertEquals("Lovelace", stored.getLastname());
        assertEquals(2, stored.getPhoneNumbers().size());
        // Lookup by the second number finds the same contact.
        assertEquals("c1", reopened.getContactByPhone("4712").getInternalContactId());
        assertTrue(reopened.hasSwyxContacts());

        contact.setLastname("King");
        contact.getPhoneNumbers().remove(1);
        // Storing the same contact again replaces its numbers, so the removed "4712" is gone
        // afterwards.
        reopened.insertOrUpdateContacts2(contact);

        Contact updated = reopened.getContactByInternalId("c1");
        assertEquals("King", updated.getLastname());
        assertEquals(1, updated.getPhoneNumbers().size());
        assertEquals("4711", updated.getPhoneNumbers().get(0).getNumber());
    }

    @Test
    public void migratesVersionOneFileAndKeepsItsContacts() {
        // Writes a file at the repository's database path with the version-1 tables, so opening
        // the repository has to migrate it.
        File file = context.getDatabasePath("com.tallerex.mobile2015.DB");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE Contacts (internalContactId TEXT NOT NULL PRIMARY KEY, contactId TEXT, siteId TEXT,"
                + " source INTEGER, firstName TEXT, lastName TEXT, message TEXT, company TEXT, street TEXT, zip TEXT,"
                + " city TEXT, country TEXT, presenceState INTEGER, forwardState INTEGER, imageId TEXT, imageName TEXT,"
                + " imageLastModified INTEGER, imageSync INTEGER, presenceStateSync INTEGER, messageStateSync INTEGER,"
                + " forwardStateSync INTEGER)");
        old.execSQL("CREATE TABLE ContactNumbers (foreignContactId TEXT NOT NULL, phone TEXT NOT NULL, contactId TEXT,"
                + " type INTEGER, preferred INTEGER NOT NULL, isFavorite INTEGER NOT NULL, favoriteId TEXT,"
                + " favoriteSync INTEGER, PRIMARY KEY (foreignContactId, phone))");
        // Source is stored as its integer code, as getCode() returns it.
        old.execSQL("INSERT INTO Contacts (internalContactId, source, firstName, lastName, presenceState, forwardState)"
                + " VALUES ('c7', ?, 'Grace', 'Hopper', 0, 0)", new Object[] {ContactSource.SWYX.getCode()});
        // One number row for c7, with isFavorite set to 1.
        old.execSQL("INSERT INTO ContactNumbers VALUES ('c7', '200', NULL, 0, 0, 1, NULL, 0)");
        // Version 1 on the file is what makes the repository run its migration when it opens.
        old.setVersion(1);
        old.close();

        LocalContactRepository repository = new LocalContactRepository(context);
        // The migrated contact is still found by its number.
        assertEquals("Hopper", repository.getContactByPhone("200").getLastname());

        // the table the migration adds takes the per-contact ringtone
        ContactEntry ringtone = new ContactEntry();
        ringtone.setContactId("c7");
        ringtone.setRingtone("bells");
        repository.saveContactRingtone(ringtone);
        // The ringtone is found by phone number, linked through the contact id c7.
        assertEquals("bells", repository.getRingtone("200").getRingtone());
    }

    @Test
    public void movesLegacyFavouritesIntoSettingsAndDeletesTheOldFile() {
        // Builds the legacy file with one favourite row and one plain row.
        File file = context.getDatabasePath("contacts.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase legacy = SQLiteDatabase.openOrCreateDatabase(file, null);
        legacy.execSQL("CREATE TABLE numbers (type INTEGER, phone TEXT, preferred INTEGER, favorite INTEGER)");
        legacy.execSQL("INSERT INTO numbers VALUES (10, '300', 1, 1)");
        legacy.execSQL("INSERT INTO numbers VALUES (10, '301', 0, 0)");
        legacy.setVersion(3);
        legacy.close();

        // The constructor alone runs the legacy migration; no other call is needed.
        new LocalContactRepository(context);

        List<PhoneNumber> favourites = new AccountPreferences(context).getPreviousFavorites();
        assertEquals(1, favourites.size());
        assertEquals("300", favourites.get(0).getNumber());
        // Only the row with favorite = 1 is carried into the settings, and the legacy file is
        // deleted.
        assertFalse(file.exists());
    }

    /** The favourites sync saves the server's favourite while the contacts sync stores the same contact again: the
     *  store's write-back of the favourites it read before must not undo it. */
    @Test
    public void favouriteSavedWhileTheContactIsStoredStays() throws Exception {
        // The favourite is read back from the stored contact, so the save targets an existing row.
        final LocalContactRepository repository = new LocalContactRepository(context);
        Contact bob = new Contact();
        bob.setInternalContactId("c2");
        bob.setSource(ContactSource.SWYX);
        bob.getPhoneNumbers().add(number("c2", "202"));
        repository.insertOrUpdateContacts2(bob);
        final PhoneNumber favourite = repository.getContactByPhone("202").getPhoneNumbers().get(0);
        favourite.setFavorite(true);
        // The save thread is only created here; it is started from inside the store call below.
        final Thread sync = new Thread(() -> repository.updateFavorites2(favourite));
        // The contact's number list is swapped for one whose findByNumber hook runs the save at
        // that point of the store.
        bob.setPhoneNumbers(new PhoneNumberList() {
            @Override
            public PhoneNumber findByNumber(String number) {
                // called once the store has read the favourites, before it rewrites the numbers; the save
                // runs now (or, where the store shuts it out until done, after it)
                if (sync.getState() == Thread.State.NEW) {
                    sync.start();
                    try {
                        // The wait is capped at 1 s. If the store keeps the save out until it is
                        // done, this call returns and the store goes on.
                        sync.join(1000);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return super.findByNumber(number);
            }
        });
        bob.getPhoneNumbers().add(number("c2", "202"));
        repository.insertOrUpdateContacts2(bob);
        // Waits for the save to finish before checking, however the two calls were ordered.
        sync.join();
        // Exactly one favourite must remain after both writes.
        assertEquals(1, repository.getFavoriteContacts(SortOrder.FIRSTNAME_LASTNAME, ContactSource.SWYX_SOURCES).toBlocking().first().size());
    }

    /**
     * Builds a public phone number tied to the given internal contact id.
     */
    private static PhoneNumber number(String internalContactId, String digits) {
        PhoneNumber number = new PhoneNumber();
        number.setInternalContactId(internalContactId);
        number.setNumber(digits);
        number.setPhoneType(PhoneNumberType.PUBLICPHONENUMBER);
        return number;
    }
}
