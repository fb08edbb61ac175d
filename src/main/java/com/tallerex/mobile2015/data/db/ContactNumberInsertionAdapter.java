/*
 * Builds the INSERT OR IGNORE statement behind ContactDao.insertContactNumbers, binding a
 * ContactNumberRecord to the eight ContactNumbers columns. A number whose (contact, phone) row
 * already exists is kept unchanged.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.tallerex.mobile2015.data.db.converter.ContactConverters;
import com.tallerex.mobile2015.data.db.entities.ContactNumberRecord;

class ContactNumberInsertionAdapter extends EntityInsertionAdapter<ContactNumberRecord> {
  final ContactDaoImpl database;

  ContactNumberInsertionAdapter(ContactDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // Parameter order follows this column list: externalContactId goes to contactId and numberType
    // goes to type, so the bind indices must stay in step with it.
    String _query = "INSERT OR IGNORE INTO `ContactNumbers`(`foreignContactId`,`phone`,`contactId`,`type`,`preferred`,`isFavorite`,`favoriteId`,`favoriteSync`) VALUES (?,?,?,?,?,?,?,?)";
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
    // The number type is stored as the integer from ContactConverters.phoneNumberTypeToInt.
    stmt.bindLong(4,ContactConverters.phoneNumberTypeToInt(value.numberType));
    // Booleans are stored as 1 or 0. preferred goes to preferred, isFavorite goes to isFavorite
    // (which the favorite queries test with = 1), label goes to favoriteId and syncState goes to
    // favoriteSync.
    final int _tmp;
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
  }
}
