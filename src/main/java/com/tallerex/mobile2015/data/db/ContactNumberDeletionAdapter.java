/*
 * Builds the delete statement for one phone number, which is identified by the pair of owning
 * contact id and phone string.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.tallerex.mobile2015.data.db.entities.ContactNumberRecord;

class ContactNumberDeletionAdapter extends EntityDeletionOrUpdateAdapter<ContactNumberRecord> {
  final ContactDaoImpl database;

  ContactNumberDeletionAdapter(ContactDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // Both parts of the key must match, so the same phone string stored under another contact is
    // not touched.
    String _query = "DELETE FROM `ContactNumbers` WHERE `foreignContactId` = ? AND `phone` = ?";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContactNumberRecord value) {
    // If either key field is null, NULL is bound, the `=` test never matches, and nothing is
    // deleted.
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
  }
}
