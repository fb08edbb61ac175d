/*
 * Holds the reusable statement that Room compiles once for ContactDao.updatePresenceState, setting
 * one presence value on every contact.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UpdatePresenceStateStatement extends SharedSQLiteStatement {
  final ContactDaoImpl database;


  UpdatePresenceStateStatement(ContactDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // The single ? is parameter 1, which is bound to the presence integer before the statement
    // runs. With no WHERE clause, every row is affected.
    String _query = "UPDATE Contacts SET presenceState = ?";
    return _query;
  }
}
