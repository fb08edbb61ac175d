/*
 * Reads and writes contacts, their phone numbers and their local settings through a Room database.
 * Each write method wraps one adapter or shared-statement call in a transaction. Each read method
 * builds SQL, binds arguments, walks a Cursor and turns the rows into ContactEntity and
 * ContactWithRelations objects. Reads that return ContactWithRelations work in two passes. The
 * main query fills each contact and registers an empty phone-number list and an empty ringtone
 * list per internalContactId in two ArrayMaps; then loadContactNumbers and loadLocalSettings query
 * by those keys and append rows into the same list objects. The database, adapters and shared
 * statements are created once in the constructor and reused by every call.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.support.v4.util.ArrayMap;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.tallerex.mobile2015.data.db.converter.ContactConverters;
import com.tallerex.mobile2015.data.db.entities.ContactEntity;
import com.tallerex.mobile2015.data.db.entities.ContactLocalSettingsEntity;
import com.tallerex.mobile2015.data.db.entities.ContactNumberRecord;
import com.tallerex.mobile2015.data.db.relation.ContactWithRelations;
import com.tallerex.mobile2015.contacts.model.ContactSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every public method overrides ContactDao. All fields are final and set once in the constructor,
 * so an instance and its adapters stay bound to the single RoomDatabase passed in. Each adapter
 * and shared statement also receives this instance along with the database.
 */
public class ContactDaoImpl implements ContactDao {
  /**
   * The database behind every transaction and query in this class; it is also handed to each
   * adapter and shared statement when they are built.
   */
  private final RoomDatabase __db;
  
  /**
   * insertContacts hands its whole ContactEntity array to this adapter in one call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContactEntity;
  
  /**
   * insertContactNumbers hands its whole ContactNumberRecord array to this adapter in one call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContactNumberRecord;
  
  /**
   * insertLocalSettings passes its single settings entity to this adapter.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContactLocalSettingsEntity;
  
  /**
   * Holds the ContactDeletionAdapter built in the constructor; deleteContacts passes its entities
   * here.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactEntity;
  
  /**
   * Holds the ContactNumberDeletionAdapter built in the constructor; deleteContactNumbers passes
   * its records here.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactNumberRecord;
  
  /**
   * Holds the ContactUpdateAdapter built in the constructor; updateContacts passes its entities
   * here.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactEntity;
  
  /**
   * Holds the ContactNumberUpdateAdapter built in the constructor; updateContactNumbers passes its
   * records here.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactNumberRecord;
  
  /**
   * updateLocalSettings passes its single entity to the LocalSettingsUpdateAdapter held here.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactLocalSettingsEntity;
  
  /**
   * Holds an UpdatePresenceStateStatement. updatePresenceState acquires it, binds one value,
   * executes it and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteContact;
  
  /**
   * Holds a DeleteAllContactsStatement. deleteAll acquires it, executes it with no bound values
   * and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  /**
   * Builds every adapter and shared statement up front against the given database. The write
   * methods choose an adapter by field, so which class lands in which field decides what each
   * public method runs.
   */
  public ContactDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new ContactInsertionAdapter(this, __db);
    this.__insertionAdapterOfContactNumberRecord = new ContactNumberInsertionAdapter(this, __db);
    this.__insertionAdapterOfContactLocalSettingsEntity = new LocalSettingsInsertionAdapter(this, __db);
    // The field named for contact updates receives the deletion adapter here, and the field named
    // for deletions receives the update adapter. deleteContacts and updateContacts read the fields
    // in the same crossed way, so changing only one side would turn deletes into updates and the
    // reverse.
    this.__updateAdapterOfContactEntity = new ContactDeletionAdapter(this, __db);
    this.__updateAdapterOfContactNumberRecord = new ContactNumberDeletionAdapter(this, __db);
    this.__deletionAdapterOfContactEntity = new ContactUpdateAdapter(this, __db);
    this.__deletionAdapterOfContactNumberRecord = new ContactNumberUpdateAdapter(this, __db);
    this.__updateAdapterOfContactLocalSettingsEntity = new LocalSettingsUpdateAdapter(this, __db);
    this.__preparedStmtOfDeleteContact = new UpdatePresenceStateStatement(this, __db);
    this.__preparedStmtOfDeleteAll = new DeleteAllContactsStatement(this, __db);
  }

  /**
   * Inserts all given contacts in one transaction. If the adapter throws, setTransactionSuccessful
   * is skipped and endTransaction rolls back the whole batch, so a failure leaves no partial
   * insert. The INSERT statement itself comes from ContactInsertionAdapter.
   */
  @Override
  public void insertContacts(ContactEntity... contactEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(contactEntities);
      // Only this mark makes endTransaction commit. An exception from insert jumps straight to the
      // finally block, and the work is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction opened above is closed on every
      // path.
      __db.endTransaction();
    }
  }

  /**
   * Inserts all given phone-number records in one transaction. The records are written as-is with
   * no link check against Contacts here, and a failure on any element rolls back the whole array.
   */
  @Override
  public void insertContactNumbers(ContactNumberRecord... contactNumbers) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactNumberRecord.insert(contactNumbers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the given contacts through the ContactDeletionAdapter held in
   * __updateAdapterOfContactEntity. handleMultiple runs the adapter's statement once per array
   * element, and all of them share one transaction, so one failure undoes every delete in the
   * call.
   */
  @Override
  public void deleteContacts(ContactEntity... contacts) {
    __db.beginTransaction();
    try {
      __updateAdapterOfContactEntity.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the given number records through the ContactNumberDeletionAdapter held in
   * __updateAdapterOfContactNumberRecord. This runs as one transaction for the whole array.
   */
  @Override
  public void deleteContactNumbers(ContactNumberRecord... contactNumbers) {
    __db.beginTransaction();
    try {
      __updateAdapterOfContactNumberRecord.handleMultiple(contactNumbers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one local-settings entity inside its own transaction. This mirrors the array inserts,
   * but takes a single value.
   */
  @Override
  public void insertLocalSettings(ContactLocalSettingsEntity contactLocalSettingsEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactLocalSettingsEntity.insert(contactLocalSettingsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the given number records through the ContactNumberUpdateAdapter held in
   * __deletionAdapterOfContactNumberRecord. All elements commit together or not at all.
   */
  @Override
  public void updateContactNumbers(ContactNumberRecord... contactNumbers) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfContactNumberRecord.handleMultiple(contactNumbers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one local-settings entity. handle processes just this object, and a failure rolls back
   * the transaction.
   */
  @Override
  public void updateLocalSettings(ContactLocalSettingsEntity contactLocalSettingsEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfContactLocalSettingsEntity.handle(contactLocalSettingsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the given contacts through the ContactUpdateAdapter held in
   * __deletionAdapterOfContactEntity. All elements share one transaction.
   */
  @Override
  public void updateContacts(ContactEntity... contacts) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfContactEntity.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts contacts whose source is any of the given values. The IN list gets one placeholder per
   * element, and each ContactSource is bound from index 1 as the integer produced by
   * ContactConverters.contactSourceToInt. For example, two sources give "IN (?,?)" with codes
   * bound at 1 and 2. Only reads are done, so no transaction is opened.
   */
  @Override
  public int countContacts(ContactSource... sources) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(rowid) FROM Contacts WHERE Contacts.source IN (");
    final int _inputSize = sources.length;
    // Appends as many comma-separated ? marks as there are sources. An empty array leaves "IN ()",
    // which SQLite accepts and which matches no row, so the result is then 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There are no fixed parameters before the list, so the argument count equals the number of
    // sources.
    final int _argCount = 0 + _inputSize;
    // Takes a pooled query object sized for the argument count. The finally block must release it
    // so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ContactSource _item : sources) {
      _statement.bindLong(_argIndex, ContactConverters.contactSourceToInt(_item));
      _argIndex ++;
    }
    Cursor _cursor = __db.query(_statement);
    try {
      int _result;
      // A COUNT query yields one row. The 0 branch only covers a cursor that has no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when getInt
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the shared UpdatePresenceStateStatement with presenceState as its one bound value, inside
   * a transaction. The statement is acquired before the transaction begins and released in finally
   * after endTransaction, so it returns for reuse even if execution throws. The row count returned
   * by executeUpdateDelete is discarded, so callers cannot tell how many rows changed.
   */
  @Override
  public void updatePresenceState(int presenceState) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContact.acquire();
    __db.beginTransaction();
    try {
      // The raw int is bound as-is. Unlike the read paths, no ContactConverters mapping is applied
      // to it.
      _stmt.bindLong(1, presenceState);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContact.release(_stmt);
    }
  }

  /**
   * Returns one page of contacts whose first name, last name, company or any joined phone number
   * matches a LIKE pattern, limited to the given sources and sorted by lower-cased last name, then
   * first name. searchStringLike is bound unchanged to all four LIKE slots, so any % or _
   * wildcards must already be in it. A null binds NULL, and LIKE NULL matches no row, so the list
   * comes back empty.
   */
  @Override
  public List<ContactWithRelations> searchContactsByName(String searchStringLike,
      ContactSource[] sources, int limit, int offset) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Contacts ");
    // The LEFT JOIN yields one row per contact-number pair, or a single row with NULL number
    // columns for a contact with no numbers. A contact therefore matches if any one of its numbers
    // does, or through its own name or company fields alone.
    _stringBuilder.append("LEFT JOIN ContactNumbers ON Contacts.internalContactId = ContactNumbers.foreignContactId ");
    _stringBuilder.append("WHERE (");
    _stringBuilder.append("Contacts.firstName LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("Contacts.lastName LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("Contacts.company LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("ContactNumbers.phone LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND Contacts.source IN (");
    final int _inputSize = sources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    // Collapses the joined rows back to one per contact. A contact with several matching numbers
    // appears once, and LIMIT and OFFSET count contacts rather than numbers.
    _stringBuilder.append("GROUP BY Contacts.internalContactId ");
    _stringBuilder.append("ORDER BY LOWER(Contacts.lastName), LOWER(Contacts.firstName)");
    _stringBuilder.append("LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Four LIKE values, then one per source, then LIMIT and OFFSET. With three sources this is 4 +
    // 3 + 2 = 9 arguments.
    final int _argCount = 4 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The same pattern is bound at positions 1 to 4, in the order the LIKE tests were appended:
    // firstName, lastName, company, phone.
    if (searchStringLike == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStringLike);
    }
    _argIndex = 2;
    if (searchStringLike == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStringLike);
    }
    _argIndex = 3;
    if (searchStringLike == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStringLike);
    }
    _argIndex = 4;
    if (searchStringLike == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStringLike);
    }
    // Source codes start at position 5, right after the four patterns; with three sources they
    // take 5, 6 and 7.
    _argIndex = 5;
    for (ContactSource _item : sources) {
      _statement.bindLong(_argIndex, ContactConverters.contactSourceToInt(_item));
      _argIndex ++;
    }
    // LIMIT and OFFSET sit after the sources, at 8 and 9 when there are three sources. These
    // positions must stay in step with the order the placeholders were appended above.
    _argIndex = 4 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4 + _inputSize + 2;
    _statement.bindLong(_argIndex, offset);
    Cursor _cursor = __db.query(_statement);
    try {
      // Both maps are keyed by internalContactId. Each value is an empty list that is shared with
      // the result item and filled after the loop by loadContactNumbers or loadLocalSettings.
      final ArrayMap<String, ArrayList<ContactNumberRecord>> _collectionContactNumbers = new ArrayMap<String, ArrayList<ContactNumberRecord>>();
      final ArrayMap<String, ArrayList<ContactLocalSettingsEntity>> _collectionRingtones = new ArrayMap<String, ArrayList<ContactLocalSettingsEntity>>();
      // getColumnIndexOrThrow fails if a name is absent from the result set. Renaming an entity
      // column without updating these strings therefore breaks at query time instead of silently
      // yielding nulls.
      final int _cursorIndexOfInternalContactId = _cursor.getColumnIndexOrThrow("internalContactId");
      final int _cursorIndexOfExternalContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfExternalSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfUserMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("company");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("zip");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfPresenceState = _cursor.getColumnIndexOrThrow("presenceState");
      final int _cursorIndexOfForwardState = _cursor.getColumnIndexOrThrow("forwardState");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
      final int _cursorIndexOfImageName = _cursor.getColumnIndexOrThrow("imageName");
      final int _cursorIndexOfImageLastModified = _cursor.getColumnIndexOrThrow("imageLastModified");
      final int _cursorIndexOfImageSync = _cursor.getColumnIndexOrThrow("imageSync");
      final int _cursorIndexOfPresenceStateSync = _cursor.getColumnIndexOrThrow("presenceStateSync");
      final int _cursorIndexOfUserMessageSync = _cursor.getColumnIndexOrThrow("messageStateSync");
      final int _cursorIndexOfForwardStateSync = _cursor.getColumnIndexOrThrow("forwardStateSync");
      final int _cursorIndexOfExternalContactId1 = _cursor.getColumnIndexOrThrow("contactId");
      // Presized to the number of grouped rows; the loop adds one ContactWithRelations per row.
      final List<ContactWithRelations> _result = new ArrayList<ContactWithRelations>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactWithRelations _item_1;
        final ContactEntity _tmpContact;
        // The entity stays null only when every listed column is NULL. Any single non-null column,
        // even just a first name, creates the entity with all fields read.
        if (_cursor.isNull(_cursorIndexOfInternalContactId) && _cursor.isNull(_cursorIndexOfExternalContactId) && _cursor.isNull(_cursorIndexOfExternalSiteId) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfFirstname) && _cursor.isNull(_cursorIndexOfLastname) && _cursor.isNull(_cursorIndexOfUserMessage) && _cursor.isNull(_cursorIndexOfCompany) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfPresenceState) && _cursor.isNull(_cursorIndexOfForwardState) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfImageName) && _cursor.isNull(_cursorIndexOfImageLastModified) && _cursor.isNull(_cursorIndexOfImageSync) && _cursor.isNull(_cursorIndexOfPresenceStateSync) && _cursor.isNull(_cursorIndexOfUserMessageSync) && _cursor.isNull(_cursorIndexOfForwardStateSync) && _cursor.isNull(_cursorIndexOfExternalContactId1)) {
          _tmpContact = null;
        } else {
          _tmpContact = new ContactEntity();
          _tmpContact.internalContactId = _cursor.getString(_cursorIndexOfInternalContactId);
          _tmpContact.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId);
          _tmpContact.externalSiteId = _cursor.getString(_cursorIndexOfExternalSiteId);
          // Source, presence, forward and sync columns are stored as integers and mapped to their
          // types through ContactConverters.
          _tmpContact.source = ContactConverters.intToContactSource(_cursor.getInt(_cursorIndexOfSource));
          _tmpContact.firstname = _cursor.getString(_cursorIndexOfFirstname);
          _tmpContact.lastname = _cursor.getString(_cursorIndexOfLastname);
          _tmpContact.userMessage = _cursor.getString(_cursorIndexOfUserMessage);
          _tmpContact.company = _cursor.getString(_cursorIndexOfCompany);
          _tmpContact.street = _cursor.getString(_cursorIndexOfStreet);
          _tmpContact.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpContact.city = _cursor.getString(_cursorIndexOfCity);
          _tmpContact.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpContact.presenceState = ContactConverters.intToPresenceState(_cursor.getInt(_cursorIndexOfPresenceState));
          _tmpContact.forwardState = ContactConverters.intToForwardState(_cursor.getInt(_cursorIndexOfForwardState));
          _tmpContact.imageId = _cursor.getString(_cursorIndexOfImageId);
          _tmpContact.imageName = _cursor.getString(_cursorIndexOfImageName);
          // The timestamp is stored as a long and rebuilt into the field's date type by
          // ContactConverters.longToDate.
          _tmpContact.imageLastModified = ContactConverters.longToDate(_cursor.getLong(_cursorIndexOfImageLastModified));
          _tmpContact.imageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfImageSync));
          _tmpContact.presenceStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfPresenceStateSync));
          _tmpContact.userMessageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfUserMessageSync));
          _tmpContact.forwardStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfForwardStateSync));
          _tmpContact.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId1);
        }
        _item_1 = new ContactWithRelations();
        // A row with a NULL internalContactId gets no lists, so phoneNumbers and ringtones keep
        // whatever default ContactWithRelations gives them and the loaders never see that row.
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfInternalContactId);
          // Reusing the list already stored for this key makes repeated rows for one contact share
          // one list, which the loader then fills once for all of them.
          ArrayList<ContactNumberRecord> _tmpContactNumbersCollection = _collectionContactNumbers.get(_tmpKey);
          if (_tmpContactNumbersCollection == null) {
            _tmpContactNumbersCollection = new ArrayList<ContactNumberRecord>();
            _collectionContactNumbers.put(_tmpKey, _tmpContactNumbersCollection);
          }
          // The list is still empty here. It is filled in place after the loop, so the item's
          // numbers cannot be read until loadContactNumbers has run.
          _item_1.phoneNumbers = _tmpContactNumbersCollection;
        }
        // Same pattern for local settings, keyed by the same internalContactId but stored in the
        // second map.
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfInternalContactId);
          ArrayList<ContactLocalSettingsEntity> _tmpRingtonesCollection = _collectionRingtones.get(_tmpKey_1);
          if (_tmpRingtonesCollection == null) {
            _tmpRingtonesCollection = new ArrayList<ContactLocalSettingsEntity>();
            _collectionRingtones.put(_tmpKey_1, _tmpRingtonesCollection);
          }
          _item_1.ringtones = _tmpRingtonesCollection;
        }
        _item_1.contact = _tmpContact;
        _result.add(_item_1);
      }
      // Runs only after every row has been read, so one query covers all keys on the page. It
      // loads every ContactNumbers row of each contact, not just the number that matched the LIKE.
      loadContactNumbers(_collectionContactNumbers);
      // Fills the ringtone lists from ContactLocalSettings using the same keys. Contacts without
      // settings keep an empty list.
      loadLocalSettings(_collectionRingtones);
      return _result;
    } finally {
      // The cursor and pooled query are released even if building an item or one of the loaders
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Executes the shared DeleteAllContactsStatement, which has no bound values, inside a
   * transaction, and returns the statement in finally for reuse. Which rows it removes is defined
   * by that statement class. The count of affected rows is discarded.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Uses the same query, binding scheme and two-pass loading as searchContactsByName, but sorts by
   * lower-cased first name, then last name. searchString is bound unchanged to all four LIKE
   * slots, so wildcards have to be part of the argument, and a null argument matches nothing.
   */
  @Override
  public List<ContactWithRelations> searchContacts(String searchString, ContactSource[] sources,
      int limit, int offset) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Contacts ");
    // A contact matches through any one of its joined numbers. Contacts without numbers still
    // appear with NULL number columns and can match on name or company.
    _stringBuilder.append("LEFT JOIN ContactNumbers ON Contacts.internalContactId = ContactNumbers.foreignContactId ");
    _stringBuilder.append("WHERE (");
    _stringBuilder.append("Contacts.firstName LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("Contacts.lastName LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("Contacts.company LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("ContactNumbers.phone LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND Contacts.source IN (");
    final int _inputSize = sources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    // Grouping keeps one row per contact, so a contact whose several numbers all match is counted
    // once toward LIMIT.
    _stringBuilder.append("GROUP BY Contacts.internalContactId ");
    // First name sorts before last name here. LOWER makes "anna" and "Anna" sort together.
    _stringBuilder.append("ORDER BY LOWER(Contacts.firstName), LOWER(Contacts.lastName) ");
    _stringBuilder.append("LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // With one source this is 4 + 1 + 2 = 7 arguments: patterns at 1 to 4, the source at 5, limit
    // at 6 and offset at 7.
    final int _argCount = 4 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // All four slots take the same value. Changing one LIKE test to use a different argument would
    // also mean shifting every later index.
    int _argIndex = 1;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 2;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 3;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 4;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Source codes follow the four patterns, so the first one always binds at 5.
    _argIndex = 5;
    for (ContactSource _item : sources) {
      _statement.bindLong(_argIndex, ContactConverters.contactSourceToInt(_item));
      _argIndex ++;
    }
    // Computed from the source count rather than from the loop's counter, so the position stays
    // right even for an empty sources array: 4 + 0 + 1 = 5.
    _argIndex = 4 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4 + _inputSize + 2;
    _statement.bindLong(_argIndex, offset);
    Cursor _cursor = __db.query(_statement);
    try {
      // Keyed by internalContactId. The lists created below are shared with the returned items and
      // filled by the loaders after the cursor loop.
      final ArrayMap<String, ArrayList<ContactNumberRecord>> _collectionContactNumbers = new ArrayMap<String, ArrayList<ContactNumberRecord>>();
      final ArrayMap<String, ArrayList<ContactLocalSettingsEntity>> _collectionRingtones = new ArrayMap<String, ArrayList<ContactLocalSettingsEntity>>();
      // Each lookup throws if the column is missing from the joined result, before any row is
      // read.
      final int _cursorIndexOfInternalContactId = _cursor.getColumnIndexOrThrow("internalContactId");
      final int _cursorIndexOfExternalContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfExternalSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfUserMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("company");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("zip");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfPresenceState = _cursor.getColumnIndexOrThrow("presenceState");
      final int _cursorIndexOfForwardState = _cursor.getColumnIndexOrThrow("forwardState");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
      final int _cursorIndexOfImageName = _cursor.getColumnIndexOrThrow("imageName");
      final int _cursorIndexOfImageLastModified = _cursor.getColumnIndexOrThrow("imageLastModified");
      final int _cursorIndexOfImageSync = _cursor.getColumnIndexOrThrow("imageSync");
      final int _cursorIndexOfPresenceStateSync = _cursor.getColumnIndexOrThrow("presenceStateSync");
      final int _cursorIndexOfUserMessageSync = _cursor.getColumnIndexOrThrow("messageStateSync");
      final int _cursorIndexOfForwardStateSync = _cursor.getColumnIndexOrThrow("forwardStateSync");
      final int _cursorIndexOfExternalContactId1 = _cursor.getColumnIndexOrThrow("contactId");
      final List<ContactWithRelations> _result = new ArrayList<ContactWithRelations>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactWithRelations _item_1;
        final ContactEntity _tmpContact;
        // The contact is left null only if every one of these columns is NULL in the row.
        // Otherwise every field is read, with NULL strings coming back as null.
        if (_cursor.isNull(_cursorIndexOfInternalContactId) && _cursor.isNull(_cursorIndexOfExternalContactId) && _cursor.isNull(_cursorIndexOfExternalSiteId) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfFirstname) && _cursor.isNull(_cursorIndexOfLastname) && _cursor.isNull(_cursorIndexOfUserMessage) && _cursor.isNull(_cursorIndexOfCompany) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfPresenceState) && _cursor.isNull(_cursorIndexOfForwardState) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfImageName) && _cursor.isNull(_cursorIndexOfImageLastModified) && _cursor.isNull(_cursorIndexOfImageSync) && _cursor.isNull(_cursorIndexOfPresenceStateSync) && _cursor.isNull(_cursorIndexOfUserMessageSync) && _cursor.isNull(_cursorIndexOfForwardStateSync) && _cursor.isNull(_cursorIndexOfExternalContactId1)) {
          _tmpContact = null;
        } else {
          _tmpContact = new ContactEntity();
          _tmpContact.internalContactId = _cursor.getString(_cursorIndexOfInternalContactId);
          _tmpContact.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId);
          _tmpContact.externalSiteId = _cursor.getString(_cursorIndexOfExternalSiteId);
          _tmpContact.source = ContactConverters.intToContactSource(_cursor.getInt(_cursorIndexOfSource));
          _tmpContact.firstname = _cursor.getString(_cursorIndexOfFirstname);
          _tmpContact.lastname = _cursor.getString(_cursorIndexOfLastname);
          _tmpContact.userMessage = _cursor.getString(_cursorIndexOfUserMessage);
          _tmpContact.company = _cursor.getString(_cursorIndexOfCompany);
          _tmpContact.street = _cursor.getString(_cursorIndexOfStreet);
          _tmpContact.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpContact.city = _cursor.getString(_cursorIndexOfCity);
          _tmpContact.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpContact.presenceState = ContactConverters.intToPresenceState(_cursor.getInt(_cursorIndexOfPresenceState));
          _tmpContact.forwardState = ContactConverters.intToForwardState(_cursor.getInt(_cursorIndexOfForwardState));
          _tmpContact.imageId = _cursor.getString(_cursorIndexOfImageId);
          _tmpContact.imageName = _cursor.getString(_cursorIndexOfImageName);
          _tmpContact.imageLastModified = ContactConverters.longToDate(_cursor.getLong(_cursorIndexOfImageLastModified));
          _tmpContact.imageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfImageSync));
          _tmpContact.presenceStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfPresenceStateSync));
          _tmpContact.userMessageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfUserMessageSync));
          _tmpContact.forwardStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfForwardStateSync));
          _tmpContact.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId1);
        }
        _item_1 = new ContactWithRelations();
        // Only rows with a non-null internalContactId get lists, because that value is the key the
        // loaders query by.
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfInternalContactId);
          // A second row with the same key would get the same list object rather than a new one.
          ArrayList<ContactNumberRecord> _tmpContactNumbersCollection = _collectionContactNumbers.get(_tmpKey);
          if (_tmpContactNumbersCollection == null) {
            _tmpContactNumbersCollection = new ArrayList<ContactNumberRecord>();
            _collectionContactNumbers.put(_tmpKey, _tmpContactNumbersCollection);
          }
          _item_1.phoneNumbers = _tmpContactNumbersCollection;
        }
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfInternalContactId);
          ArrayList<ContactLocalSettingsEntity> _tmpRingtonesCollection = _collectionRingtones.get(_tmpKey_1);
          if (_tmpRingtonesCollection == null) {
            _tmpRingtonesCollection = new ArrayList<ContactLocalSettingsEntity>();
            _collectionRingtones.put(_tmpKey_1, _tmpRingtonesCollection);
          }
          _item_1.ringtones = _tmpRingtonesCollection;
        }
        _item_1.contact = _tmpContact;
        _result.add(_item_1);
      }
      // Must stay after the loop: before this call every phoneNumbers list is empty, and
      // afterwards it holds all numbers stored for that contact.
      loadContactNumbers(_collectionContactNumbers);
      // Ringtone lists are filled the same way from ContactLocalSettings.
      loadLocalSettings(_collectionRingtones);
      return _result;
    } finally {
      // Runs even when a loader throws, so neither the cursor nor the pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first contact whose internalContactId matches contactId under LIKE, or null when
   * none does. The query reads only Contacts with no join, so the index lookups cover Contacts
   * columns only. contactId is bound unchanged, so % or _ inside it act as wildcards, and SQLite's
   * LIKE ignores case for ASCII letters by default.
   */
  @Override
  public ContactWithRelations findContactById(String contactId) {
    final String _sql = "SELECT * FROM Contacts WHERE internalContactId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    Cursor _cursor = __db.query(_statement);
    try {
      // The maps receive at most one key here, because only the first row is used.
      final ArrayMap<String, ArrayList<ContactNumberRecord>> _collectionContactNumbers = new ArrayMap<String, ArrayList<ContactNumberRecord>>();
      final ArrayMap<String, ArrayList<ContactLocalSettingsEntity>> _collectionRingtones = new ArrayMap<String, ArrayList<ContactLocalSettingsEntity>>();
      final int _cursorIndexOfInternalContactId = _cursor.getColumnIndexOrThrow("internalContactId");
      final int _cursorIndexOfExternalContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfExternalSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfUserMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("company");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("zip");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfPresenceState = _cursor.getColumnIndexOrThrow("presenceState");
      final int _cursorIndexOfForwardState = _cursor.getColumnIndexOrThrow("forwardState");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
      final int _cursorIndexOfImageName = _cursor.getColumnIndexOrThrow("imageName");
      final int _cursorIndexOfImageLastModified = _cursor.getColumnIndexOrThrow("imageLastModified");
      final int _cursorIndexOfImageSync = _cursor.getColumnIndexOrThrow("imageSync");
      final int _cursorIndexOfPresenceStateSync = _cursor.getColumnIndexOrThrow("presenceStateSync");
      final int _cursorIndexOfUserMessageSync = _cursor.getColumnIndexOrThrow("messageStateSync");
      final int _cursorIndexOfForwardStateSync = _cursor.getColumnIndexOrThrow("forwardStateSync");
      // Stays null when the cursor is empty. Otherwise it holds the one item built from the first
      // row.
      final ContactWithRelations _result;
      // Only the first row is read. If several ids match the pattern, the rest are ignored, and
      // with no ORDER BY the first one is not fixed.
      if(_cursor.moveToFirst()) {
        final ContactEntity _tmpContact_1;
        // Unlike the joined queries, this null test has no second contactId check, because no
        // contact number columns are in this result.
        if (_cursor.isNull(_cursorIndexOfInternalContactId) && _cursor.isNull(_cursorIndexOfExternalContactId) && _cursor.isNull(_cursorIndexOfExternalSiteId) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfFirstname) && _cursor.isNull(_cursorIndexOfLastname) && _cursor.isNull(_cursorIndexOfUserMessage) && _cursor.isNull(_cursorIndexOfCompany) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfPresenceState) && _cursor.isNull(_cursorIndexOfForwardState) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfImageName) && _cursor.isNull(_cursorIndexOfImageLastModified) && _cursor.isNull(_cursorIndexOfImageSync) && _cursor.isNull(_cursorIndexOfPresenceStateSync) && _cursor.isNull(_cursorIndexOfUserMessageSync) && _cursor.isNull(_cursorIndexOfForwardStateSync)) {
          _tmpContact_1 = null;
        } else {
          _tmpContact_1 = new ContactEntity();
          _tmpContact_1.internalContactId = _cursor.getString(_cursorIndexOfInternalContactId);
          _tmpContact_1.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId);
          _tmpContact_1.externalSiteId = _cursor.getString(_cursorIndexOfExternalSiteId);
          _tmpContact_1.source = ContactConverters.intToContactSource(_cursor.getInt(_cursorIndexOfSource));
          _tmpContact_1.firstname = _cursor.getString(_cursorIndexOfFirstname);
          _tmpContact_1.lastname = _cursor.getString(_cursorIndexOfLastname);
          _tmpContact_1.userMessage = _cursor.getString(_cursorIndexOfUserMessage);
          _tmpContact_1.company = _cursor.getString(_cursorIndexOfCompany);
          _tmpContact_1.street = _cursor.getString(_cursorIndexOfStreet);
          _tmpContact_1.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpContact_1.city = _cursor.getString(_cursorIndexOfCity);
          _tmpContact_1.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpContact_1.presenceState = ContactConverters.intToPresenceState(_cursor.getInt(_cursorIndexOfPresenceState));
          _tmpContact_1.forwardState = ContactConverters.intToForwardState(_cursor.getInt(_cursorIndexOfForwardState));
          _tmpContact_1.imageId = _cursor.getString(_cursorIndexOfImageId);
          _tmpContact_1.imageName = _cursor.getString(_cursorIndexOfImageName);
          _tmpContact_1.imageLastModified = ContactConverters.longToDate(_cursor.getLong(_cursorIndexOfImageLastModified));
          _tmpContact_1.imageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfImageSync));
          _tmpContact_1.presenceStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfPresenceStateSync));
          _tmpContact_1.userMessageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfUserMessageSync));
          _tmpContact_1.forwardStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfForwardStateSync));
        }
        _result = new ContactWithRelations();
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfInternalContactId);
          ArrayList<ContactNumberRecord> _tmpContactNumbersCollection = _collectionContactNumbers.get(_tmpKey);
          if (_tmpContactNumbersCollection == null) {
            _tmpContactNumbersCollection = new ArrayList<ContactNumberRecord>();
            _collectionContactNumbers.put(_tmpKey, _tmpContactNumbersCollection);
          }
          _result.phoneNumbers = _tmpContactNumbersCollection;
        }
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfInternalContactId);
          ArrayList<ContactLocalSettingsEntity> _tmpRingtonesCollection = _collectionRingtones.get(_tmpKey_1);
          if (_tmpRingtonesCollection == null) {
            _tmpRingtonesCollection = new ArrayList<ContactLocalSettingsEntity>();
            _collectionRingtones.put(_tmpKey_1, _tmpRingtonesCollection);
          }
          _result.ringtones = _tmpRingtonesCollection;
        }
        _result.contact = _tmpContact_1;
      } else {
        // No match returns null. The maps stay empty, so both loaders return at once without
        // querying.
        _result = null;
      }
      // With a match, each loader runs one query for the single key and fills the lists attached
      // to the result.
      loadContactNumbers(_collectionContactNumbers);
      loadLocalSettings(_collectionRingtones);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns contacts from the given sources that have at least one number with isFavorite = 1, one
   * item per contact, ordered by lower-cased first name, then last name, with no LIMIT. Testing a
   * joined column in WHERE drops contacts without numbers, so the LEFT JOIN acts like an inner
   * join here. The phone lists loaded afterwards still hold every number of each contact, favorite
   * or not.
   */
  @Override
  public List<ContactWithRelations> getFavorites(ContactSource[] sources) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Contacts ");
    _stringBuilder.append("LEFT JOIN ContactNumbers ON Contacts.internalContactId = ContactNumbers.foreignContactId ");
    // The favorite flag is literal SQL, so only the sources are bound and the argument count
    // equals sources.length.
    _stringBuilder.append("WHERE ContactNumbers.isFavorite = 1");
    _stringBuilder.append(" AND Contacts.source IN (");
    final int _inputSize = sources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    // Grouping collapses a contact with several favorite numbers into one row.
    _stringBuilder.append("GROUP BY Contacts.internalContactId ");
    _stringBuilder.append("ORDER BY LOWER(Contacts.firstName), LOWER(Contacts.lastName)");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Two sources bind at positions 1 and 2. An empty array leaves "IN ()", which matches no row.
    int _argIndex = 1;
    for (ContactSource _item : sources) {
      _statement.bindLong(_argIndex, ContactConverters.contactSourceToInt(_item));
      _argIndex ++;
    }
    Cursor _cursor = __db.query(_statement);
    try {
      // Keyed by internalContactId, as in the search methods. The lists stay empty until the
      // loaders run after the loop.
      final ArrayMap<String, ArrayList<ContactNumberRecord>> _collectionContactNumbers = new ArrayMap<String, ArrayList<ContactNumberRecord>>();
      final ArrayMap<String, ArrayList<ContactLocalSettingsEntity>> _collectionRingtones = new ArrayMap<String, ArrayList<ContactLocalSettingsEntity>>();
      final int _cursorIndexOfInternalContactId = _cursor.getColumnIndexOrThrow("internalContactId");
      final int _cursorIndexOfExternalContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfExternalSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfUserMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("company");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("zip");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfPresenceState = _cursor.getColumnIndexOrThrow("presenceState");
      final int _cursorIndexOfForwardState = _cursor.getColumnIndexOrThrow("forwardState");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
      final int _cursorIndexOfImageName = _cursor.getColumnIndexOrThrow("imageName");
      final int _cursorIndexOfImageLastModified = _cursor.getColumnIndexOrThrow("imageLastModified");
      final int _cursorIndexOfImageSync = _cursor.getColumnIndexOrThrow("imageSync");
      final int _cursorIndexOfPresenceStateSync = _cursor.getColumnIndexOrThrow("presenceStateSync");
      final int _cursorIndexOfUserMessageSync = _cursor.getColumnIndexOrThrow("messageStateSync");
      final int _cursorIndexOfForwardStateSync = _cursor.getColumnIndexOrThrow("forwardStateSync");
      final int _cursorIndexOfExternalContactId1 = _cursor.getColumnIndexOrThrow("contactId");
      // Holds one item per grouped row, so its size is the number of distinct favorite contacts.
      final List<ContactWithRelations> _result = new ArrayList<ContactWithRelations>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactWithRelations _item_1;
        final ContactEntity _tmpContact;
        // The contact is null only when all of these columns are NULL. Otherwise every field is
        // filled from the row.
        if (_cursor.isNull(_cursorIndexOfInternalContactId) && _cursor.isNull(_cursorIndexOfExternalContactId) && _cursor.isNull(_cursorIndexOfExternalSiteId) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfFirstname) && _cursor.isNull(_cursorIndexOfLastname) && _cursor.isNull(_cursorIndexOfUserMessage) && _cursor.isNull(_cursorIndexOfCompany) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfPresenceState) && _cursor.isNull(_cursorIndexOfForwardState) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfImageName) && _cursor.isNull(_cursorIndexOfImageLastModified) && _cursor.isNull(_cursorIndexOfImageSync) && _cursor.isNull(_cursorIndexOfPresenceStateSync) && _cursor.isNull(_cursorIndexOfUserMessageSync) && _cursor.isNull(_cursorIndexOfForwardStateSync) && _cursor.isNull(_cursorIndexOfExternalContactId1)) {
          _tmpContact = null;
        } else {
          _tmpContact = new ContactEntity();
          _tmpContact.internalContactId = _cursor.getString(_cursorIndexOfInternalContactId);
          _tmpContact.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId);
          _tmpContact.externalSiteId = _cursor.getString(_cursorIndexOfExternalSiteId);
          _tmpContact.source = ContactConverters.intToContactSource(_cursor.getInt(_cursorIndexOfSource));
          _tmpContact.firstname = _cursor.getString(_cursorIndexOfFirstname);
          _tmpContact.lastname = _cursor.getString(_cursorIndexOfLastname);
          _tmpContact.userMessage = _cursor.getString(_cursorIndexOfUserMessage);
          _tmpContact.company = _cursor.getString(_cursorIndexOfCompany);
          _tmpContact.street = _cursor.getString(_cursorIndexOfStreet);
          _tmpContact.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpContact.city = _cursor.getString(_cursorIndexOfCity);
          _tmpContact.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpContact.presenceState = ContactConverters.intToPresenceState(_cursor.getInt(_cursorIndexOfPresenceState));
          _tmpContact.forwardState = ContactConverters.intToForwardState(_cursor.getInt(_cursorIndexOfForwardState));
          _tmpContact.imageId = _cursor.getString(_cursorIndexOfImageId);
          _tmpContact.imageName = _cursor.getString(_cursorIndexOfImageName);
          _tmpContact.imageLastModified = ContactConverters.longToDate(_cursor.getLong(_cursorIndexOfImageLastModified));
          _tmpContact.imageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfImageSync));
          _tmpContact.presenceStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfPresenceStateSync));
          _tmpContact.userMessageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfUserMessageSync));
          _tmpContact.forwardStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfForwardStateSync));
          _tmpContact.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId1);
        }
        _item_1 = new ContactWithRelations();
        // Registers this contact's key so loadContactNumbers will fetch all its numbers, not just
        // the favorite one that let the row through WHERE.
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfInternalContactId);
          ArrayList<ContactNumberRecord> _tmpContactNumbersCollection = _collectionContactNumbers.get(_tmpKey);
          if (_tmpContactNumbersCollection == null) {
            _tmpContactNumbersCollection = new ArrayList<ContactNumberRecord>();
            _collectionContactNumbers.put(_tmpKey, _tmpContactNumbersCollection);
          }
          _item_1.phoneNumbers = _tmpContactNumbersCollection;
        }
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfInternalContactId);
          ArrayList<ContactLocalSettingsEntity> _tmpRingtonesCollection = _collectionRingtones.get(_tmpKey_1);
          if (_tmpRingtonesCollection == null) {
            _tmpRingtonesCollection = new ArrayList<ContactLocalSettingsEntity>();
            _collectionRingtones.put(_tmpKey_1, _tmpRingtonesCollection);
          }
          _item_1.ringtones = _tmpRingtonesCollection;
        }
        _item_1.contact = _tmpContact;
        _result.add(_item_1);
      }
      // After this call each item's phoneNumbers holds every stored number for the contact.
      // Callers that want only favorites must filter on isFavorite themselves.
      loadContactNumbers(_collectionContactNumbers);
      // Ringtone lists are filled from ContactLocalSettings. A contact with no settings row keeps
      // an empty list.
      loadLocalSettings(_collectionRingtones);
      return _result;
    } finally {
      // Released on every path, including when a loader throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Does the same as getFavorites, except that it sorts by lower-cased last name, then first name,
   * and takes the sources as varargs. A call with no arguments passes an empty array and so
   * returns an empty list.
   */
  @Override
  public List<ContactWithRelations> getFavoritesByName(ContactSource... sources) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Contacts ");
    _stringBuilder.append("LEFT JOIN ContactNumbers ON Contacts.internalContactId = ContactNumbers.foreignContactId ");
    _stringBuilder.append("WHERE ContactNumbers.isFavorite = 1");
    _stringBuilder.append(" AND Contacts.source IN (");
    final int _inputSize = sources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("GROUP BY Contacts.internalContactId ");
    // Last name is the primary sort key here; this is the only difference in the SQL from
    // getFavorites.
    _stringBuilder.append("ORDER BY LOWER(Contacts.lastName), LOWER(Contacts.firstName)");
    final String _sql = _stringBuilder.toString();
    // Only source codes are bound; three sources give three arguments at positions 1 to 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ContactSource _item : sources) {
      _statement.bindLong(_argIndex, ContactConverters.contactSourceToInt(_item));
      _argIndex ++;
    }
    Cursor _cursor = __db.query(_statement);
    try {
      // Same shared-list setup as the other joined reads: one list per internalContactId, filled
      // after the loop.
      final ArrayMap<String, ArrayList<ContactNumberRecord>> _collectionContactNumbers = new ArrayMap<String, ArrayList<ContactNumberRecord>>();
      final ArrayMap<String, ArrayList<ContactLocalSettingsEntity>> _collectionRingtones = new ArrayMap<String, ArrayList<ContactLocalSettingsEntity>>();
      final int _cursorIndexOfInternalContactId = _cursor.getColumnIndexOrThrow("internalContactId");
      final int _cursorIndexOfExternalContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfExternalSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfUserMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("company");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("zip");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfPresenceState = _cursor.getColumnIndexOrThrow("presenceState");
      final int _cursorIndexOfForwardState = _cursor.getColumnIndexOrThrow("forwardState");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
      final int _cursorIndexOfImageName = _cursor.getColumnIndexOrThrow("imageName");
      final int _cursorIndexOfImageLastModified = _cursor.getColumnIndexOrThrow("imageLastModified");
      final int _cursorIndexOfImageSync = _cursor.getColumnIndexOrThrow("imageSync");
      final int _cursorIndexOfPresenceStateSync = _cursor.getColumnIndexOrThrow("presenceStateSync");
      final int _cursorIndexOfUserMessageSync = _cursor.getColumnIndexOrThrow("messageStateSync");
      final int _cursorIndexOfForwardStateSync = _cursor.getColumnIndexOrThrow("forwardStateSync");
      final int _cursorIndexOfExternalContactId1 = _cursor.getColumnIndexOrThrow("contactId");
      final List<ContactWithRelations> _result = new ArrayList<ContactWithRelations>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactWithRelations _item_1;
        final ContactEntity _tmpContact;
        // A row yields a null contact only when every column in this chain is NULL.
        if (_cursor.isNull(_cursorIndexOfInternalContactId) && _cursor.isNull(_cursorIndexOfExternalContactId) && _cursor.isNull(_cursorIndexOfExternalSiteId) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfFirstname) && _cursor.isNull(_cursorIndexOfLastname) && _cursor.isNull(_cursorIndexOfUserMessage) && _cursor.isNull(_cursorIndexOfCompany) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfPresenceState) && _cursor.isNull(_cursorIndexOfForwardState) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfImageName) && _cursor.isNull(_cursorIndexOfImageLastModified) && _cursor.isNull(_cursorIndexOfImageSync) && _cursor.isNull(_cursorIndexOfPresenceStateSync) && _cursor.isNull(_cursorIndexOfUserMessageSync) && _cursor.isNull(_cursorIndexOfForwardStateSync) && _cursor.isNull(_cursorIndexOfExternalContactId1)) {
          _tmpContact = null;
        } else {
          _tmpContact = new ContactEntity();
          _tmpContact.internalContactId = _cursor.getString(_cursorIndexOfInternalContactId);
          _tmpContact.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId);
          _tmpContact.externalSiteId = _cursor.getString(_cursorIndexOfExternalSiteId);
          _tmpContact.source = ContactConverters.intToContactSource(_cursor.getInt(_cursorIndexOfSource));
          _tmpContact.firstname = _cursor.getString(_cursorIndexOfFirstname);
          _tmpContact.lastname = _cursor.getString(_cursorIndexOfLastname);
          _tmpContact.userMessage = _cursor.getString(_cursorIndexOfUserMessage);
          _tmpContact.company = _cursor.getString(_cursorIndexOfCompany);
          _tmpContact.street = _cursor.getString(_cursorIndexOfStreet);
          _tmpContact.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpContact.city = _cursor.getString(_cursorIndexOfCity);
          _tmpContact.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpContact.presenceState = ContactConverters.intToPresenceState(_cursor.getInt(_cursorIndexOfPresenceState));
          _tmpContact.forwardState = ContactConverters.intToForwardState(_cursor.getInt(_cursorIndexOfForwardState));
          _tmpContact.imageId = _cursor.getString(_cursorIndexOfImageId);
          _tmpContact.imageName = _cursor.getString(_cursorIndexOfImageName);
          _tmpContact.imageLastModified = ContactConverters.longToDate(_cursor.getLong(_cursorIndexOfImageLastModified));
          _tmpContact.imageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfImageSync));
          _tmpContact.presenceStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfPresenceStateSync));
          _tmpContact.userMessageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfUserMessageSync));
          _tmpContact.forwardStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfForwardStateSync));
          _tmpContact.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId1);
        }
        _item_1 = new ContactWithRelations();
        // Rows without an internalContactId get no lists and are invisible to both loaders.
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfInternalContactId);
          ArrayList<ContactNumberRecord> _tmpContactNumbersCollection = _collectionContactNumbers.get(_tmpKey);
          if (_tmpContactNumbersCollection == null) {
            _tmpContactNumbersCollection = new ArrayList<ContactNumberRecord>();
            _collectionContactNumbers.put(_tmpKey, _tmpContactNumbersCollection);
          }
          _item_1.phoneNumbers = _tmpContactNumbersCollection;
        }
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfInternalContactId);
          ArrayList<ContactLocalSettingsEntity> _tmpRingtonesCollection = _collectionRingtones.get(_tmpKey_1);
          if (_tmpRingtonesCollection == null) {
            _tmpRingtonesCollection = new ArrayList<ContactLocalSettingsEntity>();
            _collectionRingtones.put(_tmpKey_1, _tmpRingtonesCollection);
          }
          _item_1.ringtones = _tmpRingtonesCollection;
        }
        _item_1.contact = _tmpContact;
        _result.add(_item_1);
      }
      // The loaders run once for the whole result, after the cursor loop has registered every key.
      loadContactNumbers(_collectionContactNumbers);
      loadLocalSettings(_collectionRingtones);
      return _result;
    } finally {
      // The pooled query is released after the cursor closes, on success and on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one contact that has a phone number matching the LIKE pattern, or null if none has.
   * The query also LEFT JOINs ContactLocalSettings, but the ringtones are still built by
   * loadLocalSettings rather than read from this cursor. phone is bound unchanged, so a caller
   * wanting partial matches must supply the wildcards.
   */
  @Override
  public ContactWithRelations findByNumber(String phone) {
    // GROUP BY gives one row per matching contact. There is no ORDER BY, so when several contacts
    // share a matching number, which one comes first is not fixed.
    final String _sql = "SELECT * FROM Contacts LEFT JOIN ContactNumbers ON Contacts.internalContactId = ContactNumbers.foreignContactId LEFT JOIN ContactLocalSettings ON Contacts.internalContactId = ContactLocalSettings.foreignInternalContactId WHERE  ContactNumbers.phone LIKE ? GROUP BY Contacts.internalContactId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    // A null phone binds NULL, and LIKE NULL matches no row, so the method then returns null.
    Cursor _cursor = __db.query(_statement);
    try {
      // At most one key is registered below, because only the first row is used.
      final ArrayMap<String, ArrayList<ContactNumberRecord>> _collectionContactNumbers = new ArrayMap<String, ArrayList<ContactNumberRecord>>();
      final ArrayMap<String, ArrayList<ContactLocalSettingsEntity>> _collectionRingtones = new ArrayMap<String, ArrayList<ContactLocalSettingsEntity>>();
      final int _cursorIndexOfInternalContactId = _cursor.getColumnIndexOrThrow("internalContactId");
      final int _cursorIndexOfExternalContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfExternalSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfUserMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("company");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("zip");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfPresenceState = _cursor.getColumnIndexOrThrow("presenceState");
      final int _cursorIndexOfForwardState = _cursor.getColumnIndexOrThrow("forwardState");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
      final int _cursorIndexOfImageName = _cursor.getColumnIndexOrThrow("imageName");
      final int _cursorIndexOfImageLastModified = _cursor.getColumnIndexOrThrow("imageLastModified");
      final int _cursorIndexOfImageSync = _cursor.getColumnIndexOrThrow("imageSync");
      final int _cursorIndexOfPresenceStateSync = _cursor.getColumnIndexOrThrow("presenceStateSync");
      final int _cursorIndexOfUserMessageSync = _cursor.getColumnIndexOrThrow("messageStateSync");
      final int _cursorIndexOfForwardStateSync = _cursor.getColumnIndexOrThrow("forwardStateSync");
      final int _cursorIndexOfExternalContactId1 = _cursor.getColumnIndexOrThrow("contactId");
      final ContactWithRelations _result;
      // Only the first grouped row is turned into a result; any further matching contacts are
      // dropped.
      if (_cursor.moveToFirst()) {
        final ContactEntity _tmpContact_1;
        // The contact is null only when every column in the chain is NULL. Otherwise all fields
        // are read from the row.
        if (_cursor.isNull(_cursorIndexOfInternalContactId) && _cursor.isNull(_cursorIndexOfExternalContactId) && _cursor.isNull(_cursorIndexOfExternalSiteId) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfFirstname) && _cursor.isNull(_cursorIndexOfLastname) && _cursor.isNull(_cursorIndexOfUserMessage) && _cursor.isNull(_cursorIndexOfCompany) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfPresenceState) && _cursor.isNull(_cursorIndexOfForwardState) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfImageName) && _cursor.isNull(_cursorIndexOfImageLastModified) && _cursor.isNull(_cursorIndexOfImageSync) && _cursor.isNull(_cursorIndexOfPresenceStateSync) && _cursor.isNull(_cursorIndexOfUserMessageSync) && _cursor.isNull(_cursorIndexOfForwardStateSync) && _cursor.isNull(_cursorIndexOfExternalContactId1)) {
          _tmpContact_1 = null;
        } else {
          _tmpContact_1 = new ContactEntity();
          _tmpContact_1.internalContactId = _cursor.getString(_cursorIndexOfInternalContactId);
          _tmpContact_1.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId);
          _tmpContact_1.externalSiteId = _cursor.getString(_cursorIndexOfExternalSiteId);
          _tmpContact_1.source = ContactConverters.intToContactSource(_cursor.getInt(_cursorIndexOfSource));
          _tmpContact_1.firstname = _cursor.getString(_cursorIndexOfFirstname);
          _tmpContact_1.lastname = _cursor.getString(_cursorIndexOfLastname);
          _tmpContact_1.userMessage = _cursor.getString(_cursorIndexOfUserMessage);
          _tmpContact_1.company = _cursor.getString(_cursorIndexOfCompany);
          _tmpContact_1.street = _cursor.getString(_cursorIndexOfStreet);
          _tmpContact_1.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpContact_1.city = _cursor.getString(_cursorIndexOfCity);
          _tmpContact_1.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpContact_1.presenceState = ContactConverters.intToPresenceState(_cursor.getInt(_cursorIndexOfPresenceState));
          _tmpContact_1.forwardState = ContactConverters.intToForwardState(_cursor.getInt(_cursorIndexOfForwardState));
          _tmpContact_1.imageId = _cursor.getString(_cursorIndexOfImageId);
          _tmpContact_1.imageName = _cursor.getString(_cursorIndexOfImageName);
          _tmpContact_1.imageLastModified = ContactConverters.longToDate(_cursor.getLong(_cursorIndexOfImageLastModified));
          _tmpContact_1.imageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfImageSync));
          _tmpContact_1.presenceStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfPresenceStateSync));
          _tmpContact_1.userMessageSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfUserMessageSync));
          _tmpContact_1.forwardStateSync = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfForwardStateSync));
          _tmpContact_1.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId1);
        }
        _result = new ContactWithRelations();
        // The key comes from Contacts.internalContactId, not from the joined ContactLocalSettings
        // columns.
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfInternalContactId);
          ArrayList<ContactNumberRecord> _tmpContactNumbersCollection = _collectionContactNumbers.get(_tmpKey);
          if (_tmpContactNumbersCollection == null) {
            _tmpContactNumbersCollection = new ArrayList<ContactNumberRecord>();
            _collectionContactNumbers.put(_tmpKey, _tmpContactNumbersCollection);
          }
          _result.phoneNumbers = _tmpContactNumbersCollection;
        }
        if (!_cursor.isNull(_cursorIndexOfInternalContactId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfInternalContactId);
          ArrayList<ContactLocalSettingsEntity> _tmpRingtonesCollection = _collectionRingtones.get(_tmpKey_1);
          if (_tmpRingtonesCollection == null) {
            _tmpRingtonesCollection = new ArrayList<ContactLocalSettingsEntity>();
            _collectionRingtones.put(_tmpKey_1, _tmpRingtonesCollection);
          }
          _result.ringtones = _tmpRingtonesCollection;
        }
        _result.contact = _tmpContact_1;
      } else {
        // No row means no key was registered, so both loaders return at once.
        _result = null;
      }
      // Fills the result's lists with all numbers of the found contact, not only the one that
      // matched.
      loadContactNumbers(_collectionContactNumbers);
      loadLocalSettings(_collectionRingtones);
      return _result;
    } finally {
      // Runs even when a loader throws, so the cursor and the pooled query are always returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills the lists in _map with ContactNumbers rows whose foreignContactId is one of the map's
   * keys. Each row is matched back to its list by key, and the new record is appended, so callers
   * see the results through list objects they already hold. An empty map means no query at all.
   */
  private void loadContactNumbers(final ArrayMap<String, ArrayList<ContactNumberRecord>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // Returning here avoids building "IN ()" and running a query that could not match anything.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999.
    if (_map.size() > 999) {
      // Splits the map into chunks of at most 999 keys and recurses on each chunk, so every IN
      // list stays within SQLite's long-standing default limit of 999 bound parameters. The chunks
      // hold the same list objects, so results still reach the caller's lists. For example, 2500
      // keys run as chunks of 999, 999 and 502.
      ArrayMap<String, ArrayList<ContactNumberRecord>> _tmpInnerMap = new ArrayMap<String, ArrayList<ContactNumberRecord>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is flushed and a fresh map started. The recursive call sees exactly 999
        // keys, which is not more than 999, so it queries directly instead of splitting again.
        if (_tmpIndex == 999) {
          loadContactNumbers(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ContactNumberRecord>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the remainder. This is skipped when the key count is an exact multiple of 999; for
      // example, 1998 keys give two full chunks and no third call.
      if(_tmpIndex > 0) {
        loadContactNumbers(_tmpInnerMap);
      }
      // Returns so the oversized map is never queried as a whole after its chunks have been
      // handled.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly, so the index lookups below depend on these exact names.
    _stringBuilder.append("SELECT `foreignContactId`,`phone`,`contactId`,`type`,`preferred`,`isFavorite`,`favoriteId`,`favoriteSync` FROM `ContactNumbers` WHERE `foreignContactId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order. The order does not matter, because rows are
    // matched back to lists by key, not by position.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("foreignContactId");
      // If the key column were missing, no row could be matched, so the lists would stay empty.
      // The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfForeignContactId = _cursor.getColumnIndexOrThrow("foreignContactId");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfExternalContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfNumberType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPreferred = _cursor.getColumnIndexOrThrow("preferred");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("favoriteId");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("favoriteSync");
      // A key with no ContactNumbers rows keeps its empty list, and a key with several rows gets
      // one record per row.
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<ContactNumberRecord> _tmpRelation = _map.get(_tmpKey);
          // Rows whose key is not in this map are skipped. In a batched call the map holds only
          // the current chunk.
          if (_tmpRelation != null) {
            final ContactNumberRecord _item_1;
            _item_1 = new ContactNumberRecord();
            _item_1.foreignContactId = _cursor.getString(_cursorIndexOfForeignContactId);
            _item_1.phone = _cursor.getString(_cursorIndexOfPhone);
            _item_1.externalContactId = _cursor.getString(_cursorIndexOfExternalContactId);
            // The stored integer type is mapped to its phone number type through
            // ContactConverters.
            _item_1.numberType = ContactConverters.intToPhoneNumberType(_cursor.getInt(_cursorIndexOfNumberType));
            // Stored as an integer; any non-zero value reads as true.
            _item_1.preferred = _cursor.getInt(_cursorIndexOfPreferred) != 0;
            // isFavorite is read from the isFavorite column, label from favoriteId and syncState
            // from favoriteSync. The last two field names differ from the column names.
            _item_1.isFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            _item_1.label = _cursor.getString(_cursorIndexOfLabel);
            _item_1.syncState = ContactConverters.intToSyncState(_cursor.getInt(_cursorIndexOfSyncState));
            // Appending to the shared list makes the record visible through every
            // ContactWithRelations that holds this key's list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Uses the same batching and key matching as loadContactNumbers, but for ContactLocalSettings
   * rows keyed by foreignInternalContactId. Each row becomes a ContactLocalSettingsEntity holding
   * only its key and ringtone, appended to the list for that key. A contact with no settings row
   * keeps an empty list, and one with several rows gets several entries.
   */
  private void loadLocalSettings(final ArrayMap<String, ArrayList<ContactLocalSettingsEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to load, and an empty IN list would be pointless.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999.
    if (_map.size() > 999) {
      // Keeps each query within 999 bound parameters by recursing on chunks of at most 999 keys.
      // For example, 1000 keys run as one chunk of 999 and one of 1.
      ArrayMap<String, ArrayList<ContactLocalSettingsEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ContactLocalSettingsEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A chunk of exactly 999 keys does not trigger another split when it recurses, because the
        // split test requires more than 999.
        if (_tmpIndex == 999) {
          loadLocalSettings(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ContactLocalSettingsEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Only a non-empty remainder is loaded, so an exact multiple of 999 ends after its last full
      // chunk.
      if(_tmpIndex > 0) {
        loadLocalSettings(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the two columns read below are selected.
    _stringBuilder.append("SELECT `foreignInternalContactId`,`ringtone` FROM `ContactLocalSettings` WHERE `foreignInternalContactId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each key takes one placeholder, bound in key-set order; matching back to lists is by key
    // value.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("foreignInternalContactId");
      // Without the key column no row could be routed to a list, so the method stops and the lists
      // stay as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfForeignInternalContactId = _cursor.getColumnIndexOrThrow("foreignInternalContactId");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("ringtone");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows whose key is not in this map, for example one outside the current chunk, are
          // ignored.
          ArrayList<ContactLocalSettingsEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ContactLocalSettingsEntity _item_1;
            _item_1 = new ContactLocalSettingsEntity();
            _item_1.foreignInternalContactId = _cursor.getString(_cursorIndexOfForeignInternalContactId);
            _item_1.ringtone = _cursor.getString(_cursorIndexOfRingtone);
            // The entity is appended to the list the caller's ContactWithRelations already holds,
            // so it appears there as ringtones.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even if reading a row throws.
      _cursor.close();
    }
  }
}
