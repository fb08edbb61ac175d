/*
 * Declares the Room data-access interface for contacts, their phone numbers and their per-contact
 * local settings, which live in the Contacts, ContactNumbers and ContactLocalSettings tables
 * joined on the internal contact id. Contact and number inserts ignore conflicts, so an existing
 * row is kept, while local settings inserts replace the existing row. The statement adapters in
 * this package bind entity fields to these tables' columns by position. Search and favorite
 * queries return one ContactWithRelations per contact, filtered by a set of ContactSource values.
 */
package com.tallerex.mobile2015.data.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.data.db.entities.ContactEntity;
import com.tallerex.mobile2015.data.db.entities.ContactLocalSettingsEntity;
import com.tallerex.mobile2015.data.db.entities.ContactNumberRecord;
import com.tallerex.mobile2015.data.db.relation.ContactWithRelations;

import java.util.List;

@Dao
public interface ContactDao {
    /**
     * With IGNORE, a contact that collides with an existing row is skipped without an error and is
     * not overwritten, so changed data must go through updateContacts.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertContacts(ContactEntity... contacts);

    @Delete
    void deleteContacts(ContactEntity... contacts);

    @Delete
    void deleteContactNumbers(ContactNumberRecord... contactNumberRecords);

    @Update
    void updateContacts(ContactEntity... contacts);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertContactNumbers(ContactNumberRecord... contacts);

    @Query("SELECT count(rowid) FROM Contacts WHERE Contacts.source IN (:contactSources)")
    int countContacts(ContactSource... contactSources);

    /**
     * Removes every Contacts row in one statement and does not touch ContactNumbers or
     * ContactLocalSettings itself.
     */
    @Query("DELETE FROM Contacts")
    void deleteAll();

    /**
     * There is no WHERE clause, so every contact gets the same presence value.
     */
    @Query("UPDATE Contacts SET presenceState = :presence")
    void updatePresenceState(int presence);

    /**
     * The match uses LIKE rather than =, so any % or _ in the id acts as a wildcard, and ASCII
     * letters match regardless of case.
     */
    @Query("SELECT * FROM Contacts WHERE internalContactId LIKE :internalContactId")
    ContactWithRelations findContactById(String internalContactId);

    /**
     * The WHERE test on ContactNumbers.phone drops contacts with no number. GROUP BY folds a
     * contact with several matching numbers into one row, and the single return value takes the
     * first row found.
     */
    @Query("SELECT * FROM Contacts LEFT JOIN ContactNumbers ON Contacts.internalContactId = ContactNumbers.foreignContactId LEFT JOIN ContactLocalSettings ON Contacts.internalContactId = ContactLocalSettings.foreignInternalContactId WHERE  ContactNumbers.phone LIKE :number GROUP BY Contacts.internalContactId")
    ContactWithRelations findByNumber(String number);

    /**
     * The query adds no wildcards, so the caller puts them in searchTerm: for example "%ann%"
     * matches a first name "Joanna". Results are sorted by last name, then first name, ignoring
     * case. With limit 20 and offset 40, the call returns the third page.
     */
    @Query("SELECT * FROM Contacts LEFT JOIN ContactNumbers ON Contacts.internalContactId = ContactNumbers.foreignContactId WHERE (Contacts.firstName LIKE :searchTerm OR Contacts.lastName LIKE :searchTerm OR Contacts.company LIKE :searchTerm OR ContactNumbers.phone LIKE :searchTerm) AND Contacts.source IN (:contactSources) GROUP BY Contacts.internalContactId ORDER BY LOWER(Contacts.lastName), LOWER(Contacts.firstName)LIMIT :limit OFFSET :offset")
    List<ContactWithRelations> searchContactsByName(String searchTerm, ContactSource[] contactSources, int limit, int offset);

    /**
     * A contact is listed once if any of its numbers has isFavorite = 1.
     */
    @Query("SELECT * FROM Contacts LEFT JOIN ContactNumbers ON Contacts.internalContactId = ContactNumbers.foreignContactId WHERE ContactNumbers.isFavorite = 1 AND Contacts.source IN (:contactSources) GROUP BY Contacts.internalContactId ORDER BY LOWER(Contacts.lastName), LOWER(Contacts.firstName)")
    List<ContactWithRelations> getFavoritesByName(ContactSource... contactSources);

    /**
     * REPLACE overwrites a conflicting settings row, so calling this twice for one contact keeps
     * only the second ringtone.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLocalSettings(ContactLocalSettingsEntity localSettings);

    @Update
    void updateLocalSettings(ContactLocalSettingsEntity localSettings);

    @Update()
    void updateContactNumbers(ContactNumberRecord... contactNumberRecords);

    /**
     * Uses the same filter and paging as searchContactsByName but sorts by first name, then last
     * name.
     */
    @Query("SELECT * FROM Contacts LEFT JOIN ContactNumbers ON Contacts.internalContactId = ContactNumbers.foreignContactId WHERE (Contacts.firstName LIKE :searchTerm OR Contacts.lastName LIKE :searchTerm OR Contacts.company LIKE :searchTerm OR ContactNumbers.phone LIKE :searchTerm) AND Contacts.source IN (:contactSources) GROUP BY Contacts.internalContactId ORDER BY LOWER(Contacts.firstName), LOWER(Contacts.lastName) LIMIT :limit OFFSET :offset")
    List<ContactWithRelations> searchContacts(String searchTerm, ContactSource[] contactSources, int limit, int offset);

    /**
     * Uses the same favorite filter as getFavoritesByName, sorted by first name first.
     */
    @Query("SELECT * FROM Contacts LEFT JOIN ContactNumbers ON Contacts.internalContactId = ContactNumbers.foreignContactId WHERE ContactNumbers.isFavorite = 1 AND Contacts.source IN (:contactSources) GROUP BY Contacts.internalContactId ORDER BY LOWER(Contacts.firstName), LOWER(Contacts.lastName)")
    List<ContactWithRelations> getFavorites(ContactSource[] contactSources);

}
