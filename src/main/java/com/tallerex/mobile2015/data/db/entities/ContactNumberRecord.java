/*
 * Room row for one phone number of a contact in the ContactNumbers table, linked to Contacts by
 * foreignContactId with cascading delete. The composite key of foreignContactId and phone means
 * one contact cannot store the same number string twice, while different contacts can share it.
 * ContactConverters builds these rows from PhoneNumber objects and reads them back.
 */
package com.tallerex.mobile2015.data.db.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.support.annotation.NonNull;

import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.model2.SyncState;

import java.io.Serializable;

@Entity(tableName = "ContactNumbers"
        , primaryKeys = {"foreignContactId", "phone"},
        indices = @Index("foreignContactId"),
        foreignKeys = {@ForeignKey(
                entity = ContactEntity.class,
                parentColumns = "internalContactId",
                childColumns = "foreignContactId",
                onDelete = ForeignKey.CASCADE
        )})
public class ContactNumberRecord implements Serializable{

    @ColumnInfo(name = "foreignContactId")
    public String foreignContactId;
    public String externalContactId;
    public String label;
    // See ContactConverters for how these flags map to the model's favorite and preferred fields.
    public boolean isFavorite;
    // These defaults keep syncState and numberType non-null for the converters that dereference
    // them.
    public SyncState syncState = SyncState.UNKNOWN;
    @NonNull
    public String phone;
    public boolean preferred;
    @NonNull
    public PhoneNumberType numberType = PhoneNumberType.UNDEFINED;

}
