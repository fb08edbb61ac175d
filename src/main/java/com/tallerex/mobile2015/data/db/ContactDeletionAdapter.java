/*
 * Builds Room's delete-by-key statement for a contact, binding only its internalContactId as the
 * single parameter.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.tallerex.mobile2015.data.db.entities.ContactEntity;

class ContactDeletionAdapter extends EntityDeletionOrUpdateAdapter<ContactEntity> {
  final ContactDaoImpl database;

  ContactDeletionAdapter(ContactDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    String _query = "DELETE FROM `Contacts` WHERE `internalContactId` = ?";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
    // A null id binds NULL, and because `= NULL` never matches in SQL, no row is deleted.
    if (value.internalContactId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.internalContactId);
    }
  }
}
