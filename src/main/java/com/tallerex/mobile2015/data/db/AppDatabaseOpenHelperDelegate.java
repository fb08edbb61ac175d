/*
 * Supplies the schema callbacks that RoomOpenHelper runs for the contacts database: creating and
 * dropping the three tables, running registered callbacks on create and open, and checking after a
 * migration that each table has the expected shape. On open it binds the SQLite handle to the
 * AppDatabase_Impl instance, turns on foreign keys and starts invalidation tracking, all before
 * user callbacks run. The columns, keys and indexes in validateMigration must stay in step with
 * createAllTables and Migration1To2, because a mismatch with what SQLite reports throws.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
class AppDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
  // The Room instance whose callback list, database handle and invalidation tracker this delegate
  // updates, through package-level accessors on AppDatabase_Impl.
  final AppDatabase_Impl database;

  AppDatabaseOpenHelperDelegate(final AppDatabase_Impl database, int version) {
    // AppDatabase_Impl passes 2, matching the version in @Database.
    super(version);
    this.database = database;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    // Contacts holds the parent key that the next two tables reference; every column except
    // internalContactId accepts NULL.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `Contacts` (`internalContactId` TEXT NOT NULL, `contactId` TEXT, `siteId` TEXT, `source` INTEGER, `firstName` TEXT, `lastName` TEXT, `message` TEXT, `company` TEXT, `street` TEXT, `zip` TEXT, `city` TEXT, `country` TEXT, `presenceState` INTEGER, `forwardState` INTEGER, `imageId` TEXT, `imageName` TEXT, `imageLastModified` INTEGER, `imageSync` INTEGER, `presenceStateSync` INTEGER, `messageStateSync` INTEGER, `forwardStateSync` INTEGER, PRIMARY KEY(`internalContactId`))");
    // The key is the pair (foreignContactId, phone), so a contact can hold several numbers but not
    // the same number twice. Deleting a contact removes its numbers only while foreign keys are
    // enabled, which onOpen ensures.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactNumbers` (`foreignContactId` TEXT NOT NULL, `phone` TEXT NOT NULL, `contactId` TEXT, `type` INTEGER, `preferred` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `favoriteId` TEXT, `favoriteSync` INTEGER, PRIMARY KEY(`foreignContactId`, `phone`), FOREIGN KEY(`foreignContactId`) REFERENCES `Contacts`(`internalContactId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // An index on the child key lets SQLite find a contact's numbers without scanning the whole
    // table, including during cascading deletes.
    _db.execSQL("CREATE  INDEX `index_ContactNumbers_foreignContactId` ON `ContactNumbers` (`foreignContactId`)");
    // The foreign key is also the primary key, so each contact has at most one settings row, and
    // that row is removed along with the contact.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactLocalSettings` (`foreignInternalContactId` TEXT NOT NULL, `ringtone` TEXT, PRIMARY KEY(`foreignInternalContactId`), FOREIGN KEY(`foreignInternalContactId`) REFERENCES `Contacts`(`internalContactId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    _db.execSQL("CREATE  INDEX `index_ContactLocalSettings_foreignInternalContactId` ON `ContactLocalSettings` (`foreignInternalContactId`)");
    // Room keeps the schema identity hash in row 42 of this table, and RoomOpenHelper checks it on
    // open to detect a schema change that has no migration.
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2ab4fe2f83af232756860112a8fef00b\")");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    // room_master_table is left in place; createAllTables rewrites its row with INSERT OR REPLACE.
    // SQLite drops the indexes together with their tables.
    _db.execSQL("DROP TABLE IF EXISTS `Contacts`");
    _db.execSQL("DROP TABLE IF EXISTS `ContactNumbers`");
    _db.execSQL("DROP TABLE IF EXISTS `ContactLocalSettings`");
  }

  @Override
  protected void onCreate(SupportSQLiteDatabase _db) {
    // The callback list is null when none were added to the builder, so it is checked before
    // looping.
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The order matters. The handle is stored first so the Room instance can run queries. Foreign
    // keys are enabled next, because the setting applies per connection and is off by default, so
    // ON DELETE CASCADE only works after this. The tracker is set up before any callback can
    // write.
    database.setDatabase(_db);
    _db.execSQL("PRAGMA foreign_keys = ON");
    database.initInvalidationTracker(_db);
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onOpen(_db);
      }
    }
  }

  @Override
  protected void validateMigration(SupportSQLiteDatabase _db) {
    // Builds the expected description of each table and compares it with TableInfo.read. Any
    // difference in column names, types, NOT NULL flags, primary-key positions, foreign keys or
    // indexes throws and aborts the open.
    final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(21);
    // The arguments are name, SQL type, NOT NULL flag and position in the primary key, where 0
    // means the column is not part of the key.
    _columnsContacts.put("internalContactId", new TableInfo.Column("internalContactId", "TEXT", true, 1));
    _columnsContacts.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0));
    _columnsContacts.put("siteId", new TableInfo.Column("siteId", "TEXT", false, 0));
    _columnsContacts.put("source", new TableInfo.Column("source", "INTEGER", false, 0));
    _columnsContacts.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
    _columnsContacts.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
    _columnsContacts.put("message", new TableInfo.Column("message", "TEXT", false, 0));
    _columnsContacts.put("company", new TableInfo.Column("company", "TEXT", false, 0));
    _columnsContacts.put("street", new TableInfo.Column("street", "TEXT", false, 0));
    _columnsContacts.put("zip", new TableInfo.Column("zip", "TEXT", false, 0));
    _columnsContacts.put("city", new TableInfo.Column("city", "TEXT", false, 0));
    _columnsContacts.put("country", new TableInfo.Column("country", "TEXT", false, 0));
    _columnsContacts.put("presenceState", new TableInfo.Column("presenceState", "INTEGER", false, 0));
    _columnsContacts.put("forwardState", new TableInfo.Column("forwardState", "INTEGER", false, 0));
    _columnsContacts.put("imageId", new TableInfo.Column("imageId", "TEXT", false, 0));
    _columnsContacts.put("imageName", new TableInfo.Column("imageName", "TEXT", false, 0));
    _columnsContacts.put("imageLastModified", new TableInfo.Column("imageLastModified", "INTEGER", false, 0));
    _columnsContacts.put("imageSync", new TableInfo.Column("imageSync", "INTEGER", false, 0));
    _columnsContacts.put("presenceStateSync", new TableInfo.Column("presenceStateSync", "INTEGER", false, 0));
    _columnsContacts.put("messageStateSync", new TableInfo.Column("messageStateSync", "INTEGER", false, 0));
    _columnsContacts.put("forwardStateSync", new TableInfo.Column("forwardStateSync", "INTEGER", false, 0));
    // Contacts declares no foreign keys or indexes, so it is compared against empty sets.
    final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoContacts = new TableInfo("Contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
    final TableInfo _existingContacts = TableInfo.read(_db, "Contacts");
    if (! _infoContacts.equals(_existingContacts)) {
      throw new IllegalStateException("Migration didn't properly handle Contacts(com.tallerex.mobile2015.data.db.entities.ContactEntity).\n"
              + " Expected:\n" + _infoContacts + "\n"
              + " Found:\n" + _existingContacts);
    }
    final HashMap<String, TableInfo.Column> _columnsContactNumbers = new HashMap<String, TableInfo.Column>(8);
    _columnsContactNumbers.put("foreignContactId", new TableInfo.Column("foreignContactId", "TEXT", true, 1));
    // Position 2 makes the key (foreignContactId, phone) in that order, as in the PRIMARY KEY
    // clause of createAllTables.
    _columnsContactNumbers.put("phone", new TableInfo.Column("phone", "TEXT", true, 2));
    _columnsContactNumbers.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0));
    _columnsContactNumbers.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
    _columnsContactNumbers.put("preferred", new TableInfo.Column("preferred", "INTEGER", true, 0));
    _columnsContactNumbers.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
    _columnsContactNumbers.put("favoriteId", new TableInfo.Column("favoriteId", "TEXT", false, 0));
    _columnsContactNumbers.put("favoriteSync", new TableInfo.Column("favoriteSync", "INTEGER", false, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysContactNumbers = new HashSet<TableInfo.ForeignKey>(1);
    // The arguments are referenced table, ON DELETE action, ON UPDATE action, child columns and
    // parent columns.
    _foreignKeysContactNumbers.add(new TableInfo.ForeignKey("Contacts", "CASCADE", "NO ACTION", Arrays.asList("foreignContactId"), Arrays.asList("internalContactId")));
    final HashSet<TableInfo.Index> _indicesContactNumbers = new HashSet<TableInfo.Index>(1);
    // The arguments are index name, unique flag and column list, and the name is part of the
    // comparison.
    _indicesContactNumbers.add(new TableInfo.Index("index_ContactNumbers_foreignContactId", false, Arrays.asList("foreignContactId")));
    final TableInfo _infoContactNumbers = new TableInfo("ContactNumbers", _columnsContactNumbers, _foreignKeysContactNumbers, _indicesContactNumbers);
    final TableInfo _existingContactNumbers = TableInfo.read(_db, "ContactNumbers");
    if (! _infoContactNumbers.equals(_existingContactNumbers)) {
      throw new IllegalStateException("Migration didn't properly handle ContactNumbers(com.tallerex.mobile2015.data.db.entities.ContactNumberEntity).\n"
              + " Expected:\n" + _infoContactNumbers + "\n"
              + " Found:\n" + _existingContactNumbers);
    }
    final HashMap<String, TableInfo.Column> _columnsContactLocalSettings = new HashMap<String, TableInfo.Column>(2);
    _columnsContactLocalSettings.put("foreignInternalContactId", new TableInfo.Column("foreignInternalContactId", "TEXT", true, 1));
    _columnsContactLocalSettings.put("ringtone", new TableInfo.Column("ringtone", "TEXT", false, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysContactLocalSettings = new HashSet<TableInfo.ForeignKey>(1);
    _foreignKeysContactLocalSettings.add(new TableInfo.ForeignKey("Contacts", "CASCADE", "NO ACTION", Arrays.asList("foreignInternalContactId"), Arrays.asList("internalContactId")));
    final HashSet<TableInfo.Index> _indicesContactLocalSettings = new HashSet<TableInfo.Index>(1);
    _indicesContactLocalSettings.add(new TableInfo.Index("index_ContactLocalSettings_foreignInternalContactId", false, Arrays.asList("foreignInternalContactId")));
    final TableInfo _infoContactLocalSettings = new TableInfo("ContactLocalSettings", _columnsContactLocalSettings, _foreignKeysContactLocalSettings, _indicesContactLocalSettings);
    final TableInfo _existingContactLocalSettings = TableInfo.read(_db, "ContactLocalSettings");
    if (! _infoContactLocalSettings.equals(_existingContactLocalSettings)) {
      throw new IllegalStateException("Migration didn't properly handle ContactLocalSettings(com.tallerex.mobile2015.data.db.entities.ContactLocalSettingsEntity).\n"
              + " Expected:\n" + _infoContactLocalSettings + "\n"
              + " Found:\n" + _existingContactLocalSettings);
    }
  }
}
