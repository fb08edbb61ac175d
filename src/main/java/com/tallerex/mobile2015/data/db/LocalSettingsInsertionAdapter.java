/*
 * Builds the INSERT OR REPLACE statement behind ContactDao.insertLocalSettings, binding a
 * contact's internal id and ringtone.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.tallerex.mobile2015.data.db.entities.ContactLocalSettingsEntity;

class LocalSettingsInsertionAdapter extends EntityInsertionAdapter<ContactLocalSettingsEntity> {
  final ContactDaoImpl database;

  LocalSettingsInsertionAdapter(ContactDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // With REPLACE, a conflicting row is deleted and inserted again, so an earlier ringtone for
    // the same contact is overwritten.
    String _query = "INSERT OR REPLACE INTO `ContactLocalSettings`(`foreignInternalContactId`,`ringtone`) VALUES (?,?)";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContactLocalSettingsEntity value) {
    if (value.foreignInternalContactId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.foreignInternalContactId);
    }
    // A null ringtone is stored as NULL.
    if (value.ringtone == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.ringtone);
    }
  }
}
