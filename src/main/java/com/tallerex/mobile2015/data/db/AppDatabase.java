/*
 * Builds the Room database that holds contacts, their phone numbers and per-contact local settings
 * at schema version 2, with the 1-to-2 migration registered. It then hands off to
 * ContactsDbMigrator whenever that class reports a legacy database.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.db.converter.ContactConverters;
import com.tallerex.mobile2015.data.db.entities.ContactEntity;
import com.tallerex.mobile2015.data.db.entities.ContactLocalSettingsEntity;
import com.tallerex.mobile2015.data.db.entities.ContactNumberRecord;

@Database(entities = {ContactEntity.class, ContactNumberRecord.class,
    ContactLocalSettingsEntity.class}, version = 2)
@TypeConverters({ContactConverters.class})
public abstract class AppDatabase extends RoomDatabase {

  private static final Log2 logger = Log2.forClass(AppDatabase.class);
  // Registered with the builder below, so Room runs it when it opens a file still at version 1.
  public static final Migration MIGRATION_1_2 = new Migration1To2(1, 2);

  public static AppDatabase getDatabase(final Context context) {

    // Each call builds a new instance, so callers keep the one returned. Queries are also
    // permitted on the main thread.
    final AppDatabase db = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class,
        "com.tallerex.mobile2015.DB")
        .addMigrations(MIGRATION_1_2)
        .allowMainThreadQueries()
        .build();

    if (ContactsDbMigrator.hasLegacyDb(context)) {
      logger.debug("Found previous DB, must apply migration");
      ContactsDbMigrator.migrateLegacyDb(context);
    }

    return db;
  }

  public abstract ContactDao contactDao();

}
