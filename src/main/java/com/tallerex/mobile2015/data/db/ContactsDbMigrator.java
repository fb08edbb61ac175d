package com.tallerex.mobile2015.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.repository.local.ContactRepository;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.PhoneNumberUtils2;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.prefs.AccountPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries favorites from the legacy "contacts.db" into account settings, then later maps them onto
 * synced contacts.
 */
public class ContactsDbMigrator {

    private static final Log2 logger = Log2.forClass(ContactsDbMigrator.class);

    /**
     * Checks only for the file name. The result stays true for as long as the legacy file exists.
     */
    public static boolean hasLegacyDb(Context context){
        for (String databaseName: context.databaseList()) {
            if (databaseName.equals("contacts.db")){
                return true;
            }
        }
        return false;
    }

    /**
     * Favorites must be read and stored before the file is deleted, because they exist nowhere
     * else. If the deletion fails, the file remains and hasLegacyDb keeps returning true.
     */
    public static void migrateLegacyDb(Context context){
        AccountSettings accountSettings = new AccountPreferences(context);

        // we need to sync all contacts "from scratch" -> set timers reset
        accountSettings.setLocalContactTimestamp(-1L);
        accountSettings.setXingContactTimestamp(null);
        accountSettings.resetLocalContactTimestamp(0L);

        logger.debug("Reseted the timestamp for contact sync");

        // favorites
        LegacyContactsDbHelper dbHelper = new LegacyContactsDbHelper(context, "contacts.db", null, 3);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only rows with a nonzero favorite column are read.
        final String sql = "SELECT * FROM numbers  WHERE numbers.favorite!=0 ";
        Cursor cursor =  db.rawQuery(sql, null);

        List<PhoneNumber> favorites = new ArrayList<>();

        // If no rows match, an empty list is still stored, replacing whatever previous favorites were
        // saved before.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                favorites.add(readPhoneNumber(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();

        // The favorites wait in account settings until migrateFavorites can match them to synced
        // contacts.
        accountSettings.setPreviousFavorites(favorites);

        // delete the legacy DB file
        if (context.deleteDatabase("contacts.db")){
            logger.debug("Previous DB deleted");
        } else {
            logger.error("Previous DB not deleted");
        }
    }

    private static PhoneNumber readPhoneNumber(Cursor cursor) {
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.setPhoneType(PhoneNumberType.fromCode(cursor.getInt(cursor.getColumnIndex("type"))));
        phoneNumber.setNumber(cursor.getString(cursor.getColumnIndex("phone")));
        // The preferred flag is taken from the legacy preferred column.
        phoneNumber.setPreferred(cursor.getInt(cursor.getColumnIndex("preferred")) != 0);
        return phoneNumber;
    }



    /**
     * Does nothing until previous favorites are stored and online contacts exist, so it can be
     * called again until both hold.
     */
    public static void migrateFavorites(AccountSettings accountSettings, ContactRepository contactRepository){
        // req 1: we have previous favorites
        if (accountSettings.hasPreviousFavorites()) {
            // req 2: we have local contacts already sync'ed
            if (contactRepository.hasOnlineContacts()) {
                List<PhoneNumber> favorites = accountSettings.getPreviousFavorites();

                // for every (old) numberEntry we try to find a local contact (if we have any)
                ArrayList<PhoneNumber> migrated = new ArrayList<>();
                for (PhoneNumber favorite: favorites) {
                    // Formatting is stripped before the lookup, and the stripped form is the
                    // number stored on the favorite.
                    favorite.setNumber(PhoneNumberUtils2.stripFormatting(favorite.getNumber()));
                    Contact contact = contactRepository.getContactByPhone(favorite.getNumber());

                    // Only LOCAL or XING contacts receive migrated favorites. Numbers on any other
                    // contact are logged and skipped.
                    if (contact != null && (contact.getSource() == ContactSource.LOCAL || contact.getSource() == ContactSource.XING)) {
                        PhoneNumber phoneNumber = contact.getPhoneNumbers().findByNumber(favorite.getNumber());
                        phoneNumber.setInternalContactId(contact.getInternalContactId());
                        phoneNumber.setContactId(contact.getExternalContactId());
                        phoneNumber.setFavoriteSync(SyncState.LOCAL_ONLY);

                        // copy other values
                        phoneNumber.setFavorite(true);
                        phoneNumber.setPhoneType(favorite.getType());
                        phoneNumber.setPreferred(favorite.isPreferred());
                        migrated.add(phoneNumber);

                        //TODO: how can things be "internal" for the local side?

                    } else {
                        logger.debug("No contact found for number:" + favorite.getNumber());
                    }
                }
                logger.debug("Migrated local favs from old DB: " + migrated.toString());

                // Runs even when nothing matched, in which case an empty array is passed.
                contactRepository.updateFavorites2(migrated.toArray(new PhoneNumber[migrated.size()]));
            } else {
                logger.debug("Not ready to migrate, no local contacts yet");
            }
        } else {
            logger.debug("No need to migrate DB");
        }
    }

}
