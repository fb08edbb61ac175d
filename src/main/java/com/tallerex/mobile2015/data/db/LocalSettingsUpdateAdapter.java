/*
 * Builds the UPDATE OR ABORT statement behind ContactDao.updateLocalSettings. It rewrites the
 * contact id and ringtone of the settings row whose foreignInternalContactId matches.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.tallerex.mobile2015.data.db.entities.ContactLocalSettingsEntity;

class LocalSettingsUpdateAdapter extends EntityDeletionOrUpdateAdapter<ContactLocalSettingsEntity> {
  final ContactDaoImpl database;

  LocalSettingsUpdateAdapter(ContactDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // The first two parameters are the new values and the third selects the row.
    String _query = "UPDATE OR ABORT `ContactLocalSettings` SET `foreignInternalContactId` = ?,`ringtone` = ? WHERE `foreignInternalContactId` = ?";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContactLocalSettingsEntity value) {
    if (value.foreignInternalContactId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.foreignInternalContactId);
    }
    if (value.ringtone == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.ringtone);
    }
    // The third parameter is bound from the same field as the first, so the row keeps its contact
    // id. A null id matches no row.
    if (value.foreignInternalContactId == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.foreignInternalContactId);
    }
  }
}
