/*
 * Moves a version 1 contacts database to version 2. It adds the settings table, fills fresh copies
 * of Contacts and ContactNumbers from the old rows, drops the old tables and renames the copies
 * into place. SQLiteOpenHelper runs upgrades inside a transaction, so a failure part way leaves
 * the version 1 file unchanged. validateMigration then checks the result against the version 2
 * schema.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

/**
 * Adds the ContactLocalSettings table and rebuilds Contacts and ContactNumbers by copying them into new tables.
 */
final class Migration1To2 extends Migration {
    /**
     * AppDatabase builds this migration with 1 and 2.
     */
    Migration1To2(final int startVersion, final int endVersion) {
      super(startVersion, endVersion);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
      // The foreign key names Contacts. SQLite resolves that reference by table name, so the link
      // points at the renamed copy once the swap is done.
      database.execSQL(
          "CREATE TABLE 'ContactLocalSettings' ('foreignInternalContactId' TEXT NOT NULL, 'ringtone' TEXT, PRIMARY KEY ('foreignInternalContactId'), "
              + "FOREIGN KEY('foreignInternalContactId') REFERENCES 'Contacts'('internalContactId') ON UPDATE NO ACTION ON DELETE CASCADE )");
      database.execSQL(
          "CREATE  INDEX 'index_ContactLocalSettings_foreignInternalContactId' ON 'ContactLocalSettings' ('foreignInternalContactId')");

      // The columns and types must match the Contacts definition in createAllTables exactly, or
      // validateMigration rejects the result.
      database.execSQL("CREATE TABLE 'Contacts_New' ("
          + "'internalContactId' TEXT NOT NULL, "
          + "'contactId' TEXT, "
          + "'siteId' TEXT, "
          + "'source' INTEGER, "
          + "'firstName' TEXT, "
          + "'lastName' TEXT, "
          + "'message' TEXT, "
          + "'company' TEXT, "
          + "'street' TEXT, "
          + "'zip' TEXT, "
          + "'city' TEXT, "
          + "'country' TEXT, "
          + "'presenceState' INTEGER, "
          + "'forwardState' INTEGER, "
          + "'imageId' TEXT, "
          + "'imageName' TEXT, "
          + "'imageLastModified' INTEGER, "
          + "'imageSync' INTEGER, "
          + "'presenceStateSync' INTEGER, "
          + "'messageStateSync' INTEGER, "
          + "'forwardStateSync' INTEGER, "
          + "PRIMARY KEY ('internalContactId'))");
      database.execSQL("CREATE TABLE 'ContactNumbers_new' ("
          + "'foreignContactId' TEXT NOT NULL, "
          + "'phone' TEXT NOT NULL, "
          + "'contactId' TEXT, "
          + "'type' INTEGER, "
          + "'preferred' INTEGER NOT NULL, "
          + "'isFavorite' INTEGER NOT NULL, "
          + "'favoriteId' TEXT, 'favoriteSync' INTEGER, PRIMARY KEY ('foreignContactId', 'phone'), " +
          "FOREIGN KEY(`foreignContactId`) REFERENCES `Contacts`(`internalContactId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
      database.execSQL(
          "CREATE  INDEX 'index_ContactNumbers_new_foreignContactId' ON 'ContactNumbers_new' ('foreignContactId')");

      // Copies every old row column by column. A version 1 row that breaks the new NOT NULL or
      // primary-key rules makes the insert fail and aborts the whole migration.
      database.execSQL(
          "INSERT INTO Contacts_New (" +
              " internalContactId, contactId, siteId, source, firstName, lastName, message, company, street, zip, city, country, presenceState," +
              " forwardState, imageId, imageName, imageLastModified, imageSync, presenceStateSync, messageStateSync, forwardStateSync)" +

              " SELECT" +
              " internalContactId, contactId, siteId, source, firstName, lastName, message, company, street, zip, city, country, presenceState," +
              " forwardState, imageId, imageName, imageLastModified, imageSync, presenceStateSync, messageStateSync, forwardStateSync FROM Contacts");
      database.execSQL("INSERT INTO ContactNumbers_New (foreignContactId,phone,contactId,type, preferred,isFavorite,favoriteId,favoriteSync) " +
          "SELECT foreignContactId,phone,contactId,type, preferred,isFavorite,favoriteId,favoriteSync FROM ContactNumbers");

      // The old tables are dropped only after both copies are filled.
      database.execSQL("DROP TABLE Contacts");
      database.execSQL("DROP TABLE ContactNumbers");

      // SQLite compares table names without regard to case, so ContactNumbers_New below refers to
      // the table created as ContactNumbers_new.
      database.execSQL("ALTER TABLE Contacts_New RENAME TO Contacts");
      database.execSQL("ALTER TABLE ContactNumbers_New RENAME TO ContactNumbers");
    }
  }
