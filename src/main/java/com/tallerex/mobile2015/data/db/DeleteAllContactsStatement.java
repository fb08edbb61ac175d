/*
 * Holds the reusable DELETE FROM Contacts statement that Room compiles once and runs for
 * ContactDao.deleteAll. It has no parameters and removes every contact row.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class DeleteAllContactsStatement extends SharedSQLiteStatement {
  final ContactDaoImpl database;


  DeleteAllContactsStatement(ContactDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    String _query = "DELETE FROM Contacts";
    return _query;
  }
}
