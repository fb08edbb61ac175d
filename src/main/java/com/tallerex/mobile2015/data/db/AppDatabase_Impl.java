/*
 * A concrete Room database that plugs AppDatabaseOpenHelperDelegate into the SQLite open helper,
 * tracks changes on the three contact tables, creates a single ContactDao on first use, and can
 * wipe every row. It exposes RoomDatabase's protected callback list, handle setter and tracker
 * setup to the delegate through package-level methods.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Declared volatile so the unsynchronized read in contactDao sees a fully built DAO that another
   * thread has published.
   */
  private volatile ContactDao _contactDao;

  // AppDatabaseOpenHelperDelegate lives outside this subclass and reaches RoomDatabase's
  // protected members through these.
  java.util.List<Callback> callbacks() {
    return mCallbacks;
  }

  void setDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
  }

  void initInvalidationTracker(SupportSQLiteDatabase db) {
    internalInitInvalidationTracker(db);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Below API 21 this code does not defer foreign-key checks. It switches them off outside the
    // transaction instead, so in either case the deletes can run in this order without failing
    // part way.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= 21;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `Contacts`");
      _db.execSQL("DELETE FROM `ContactNumbers`");
      _db.execSQL("DELETE FROM `ContactLocalSettings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // After the transaction, a full WAL checkpoint and a VACUUM shrink the file. VACUUM cannot
      // run inside a transaction, which is why it is guarded.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Contacts","ContactNumbers","ContactLocalSettings");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Passes the schema identity hash that RoomOpenHelper compares with room_master_table when it
    // opens the file.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new AppDatabaseOpenHelperDelegate(this, 2), "2ab4fe2f83af232756860112a8fef00b", "992c988286cee7cc3c646063a923184f");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteBuilder.name(configuration.name);
    _sqliteBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public ContactDao contactDao() {
    // This is the fast path. Only the first callers take the lock, and the second null check stops
    // two threads from each creating a DAO.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }
}
