/*
 * A thin SQLiteOpenHelper whose file name and version come from the caller. Its only job is to
 * make sure a numbers table with the columns the migration reads exists.
 */
package com.tallerex.mobile2015.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the legacy "contacts.db" so that ContactsDbMigrator can read the favorites kept in its
 * numbers table.
 */
public class LegacyContactsDbHelper extends SQLiteOpenHelper {

    public LegacyContactsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only reached when the file has no numbers table yet; the migrator then reads no rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS numbers (type INTEGER, phone TEXT, preferred INTEGER, favorite INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps the existing rows: it only reruns the IF NOT EXISTS create, so a table
        // that is already there is left as it is.
        onCreate(db);
    }
}
