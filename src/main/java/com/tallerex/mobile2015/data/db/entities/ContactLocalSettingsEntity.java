/*
 * Room row holding a contact's local ringtone in the ContactLocalSettings table. Its primary key
 * is also its foreign key to Contacts.internalContactId, so each contact has at most one row, and
 * deleting the contact deletes that row through the cascade.
 */
package com.tallerex.mobile2015.data.db.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;

@Entity(
        tableName = "ContactLocalSettings",
        primaryKeys = "foreignInternalContactId",
        indices = @Index("foreignInternalContactId"),
        foreignKeys = {@ForeignKey(
                entity = ContactEntity.class,
                parentColumns = "internalContactId",
                childColumns = "foreignInternalContactId",
                onDelete = ForeignKey.CASCADE
        )})
public class ContactLocalSettingsEntity {

    @ColumnInfo(name = "foreignInternalContactId")
    public String foreignInternalContactId;
    public String ringtone;
}
