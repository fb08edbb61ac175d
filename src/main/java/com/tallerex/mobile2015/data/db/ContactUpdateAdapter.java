/*
 * Builds the UPDATE OR ABORT statement behind ContactDao.updateContacts and binds every
 * ContactEntity field twice over the statement. Parameters 1 to 21 hold the new column values in
 * the same order as the insert adapter, and parameter 22 holds the internalContactId that selects
 * the row. Converted fields go through the same ContactConverters calls as on insert, so stored
 * numbers stay consistent.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.tallerex.mobile2015.data.db.converter.ContactConverters;
import com.tallerex.mobile2015.data.db.entities.ContactEntity;

class ContactUpdateAdapter extends EntityDeletionOrUpdateAdapter<ContactEntity> {
  final ContactDaoImpl database;

  ContactUpdateAdapter(ContactDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // Every column is rewritten, including the key, so a field left unset on the entity overwrites
    // the stored value rather than keeping it.
    String _query = "UPDATE OR ABORT `Contacts` SET `internalContactId` = ?,`contactId` = ?,`siteId` = ?,`source` = ?,`firstName` = ?,`lastName` = ?,`message` = ?,`company` = ?,`street` = ?,`zip` = ?,`city` = ?,`country` = ?,`presenceState` = ?,`forwardState` = ?,`imageId` = ?,`imageName` = ?,`imageLastModified` = ?,`imageSync` = ?,`presenceStateSync` = ?,`messageStateSync` = ?,`forwardStateSync` = ? WHERE `internalContactId` = ?";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
    // The key is bound again at index 22. Both come from the same field, so the row's id stays the
    // same.
    if (value.internalContactId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.internalContactId);
    }
    if (value.externalContactId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.externalContactId);
    }
    if (value.externalSiteId == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.externalSiteId);
    }
    // This uses the same source converter as the insert adapter. Filters such as countContacts
    // compare this column against the given ContactSource values.
    stmt.bindLong(4,ContactConverters.contactSourceToInt(value.source));
    if (value.firstname == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.firstname);
    }
    if (value.lastname == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.lastname);
    }
    if (value.userMessage == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.userMessage);
    }
    if (value.company == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.company);
    }
    if (value.street == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.street);
    }
    if (value.zip == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.zip);
    }
    if (value.city == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.city);
    }
    if (value.country == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.country);
    }
    stmt.bindLong(13,ContactConverters.presenceStateToInt(value.presenceState));
    stmt.bindLong(14,ContactConverters.forwardStateToInt(value.forwardState));
    if (value.imageId == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.imageId);
    }
    if (value.imageName == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.imageName);
    }
    // Indices 17 to 21 keep the insert adapter's order; userMessageSync still goes into
    // messageStateSync.
    stmt.bindLong(17,ContactConverters.dateToLong(value.imageLastModified));
    stmt.bindLong(18,ContactConverters.syncStateToInt(value.imageSync));
    stmt.bindLong(19,ContactConverters.syncStateToInt(value.presenceStateSync));
    stmt.bindLong(20,ContactConverters.syncStateToInt(value.userMessageSync));
    stmt.bindLong(21,ContactConverters.syncStateToInt(value.forwardStateSync));
    // A null id binds NULL here, so no row matches and nothing is updated.
    if (value.internalContactId == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.internalContactId);
    }
  }
}
