/*
 * Builds the UPDATE OR ABORT statement behind ContactDao.updateContactNumbers. It rewrites all
 * eight ContactNumbers columns and finds the row by its owning contact id and phone string. If a
 * constraint is violated, the statement is aborted.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.tallerex.mobile2015.data.db.converter.ContactConverters;
import com.tallerex.mobile2015.data.db.entities.ContactNumberRecord;

class ContactNumberUpdateAdapter extends EntityDeletionOrUpdateAdapter<ContactNumberRecord> {
  final ContactDaoImpl database;

  ContactNumberUpdateAdapter(ContactDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // Parameters 1 to 8 are the new values and 9 and 10 are the WHERE key. Both sets are read from
    // the same record, so the key columns are written back unchanged and the row cannot be moved
    // to another contact or phone string this way.
    String _query = "UPDATE OR ABORT `ContactNumbers` SET `foreignContactId` = ?,`phone` = ?,`contactId` = ?,`type` = ?,`preferred` = ?,`isFavorite` = ?,`favoriteId` = ?,`favoriteSync` = ? WHERE `foreignContactId` = ? AND `phone` = ?";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContactNumberRecord value) {
    if (value.foreignContactId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.foreignContactId);
    }
    if (value.phone == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.phone);
    }
    if (value.externalContactId == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.externalContactId);
    }
    // Bound the same way as in the insert adapter, so an updated row stores the same integers as a
    // newly inserted one.
    stmt.bindLong(4,ContactConverters.phoneNumberTypeToInt(value.numberType));
    final int _tmp;
    // As in the insert adapter, preferred is stored in preferred and isFavorite in isFavorite, each
    // as 1 or 0.
    _tmp = value.preferred ? 1 : 0;
    stmt.bindLong(5, _tmp);
    final int _tmp_1;
    _tmp_1 = value.isFavorite ? 1 : 0;
    stmt.bindLong(6, _tmp_1);
    if (value.label == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.label);
    }
    stmt.bindLong(8,ContactConverters.syncStateToInt(value.syncState));
    // These last two binds fill the WHERE clause. If either field is null, no row matches and the
    // update does nothing.
    if (value.foreignContactId == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.foreignContactId);
    }
    if (value.phone == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.phone);
    }
  }
}
