/*
 * Room query result that combines one Contacts row with its ContactNumbers and
 * ContactLocalSettings rows, each matched on the contact's internalContactId.
 * ContactConverters.relationToContact turns it into a Contact.
 */
package com.tallerex.mobile2015.data.db.relation;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Relation;

import com.tallerex.mobile2015.data.db.entities.ContactEntity;
import com.tallerex.mobile2015.data.db.entities.ContactLocalSettingsEntity;
import com.tallerex.mobile2015.data.db.entities.ContactNumberRecord;

import java.util.List;

public class ContactWithRelations {
    @Embedded
    public ContactEntity contact;

    @Relation(parentColumn = "internalContactId", entityColumn = "foreignContactId")
    public List<ContactNumberRecord> phoneNumbers;

    @Relation(parentColumn = "internalContactId", entityColumn = "foreignInternalContactId")
    public List<ContactLocalSettingsEntity> ringtones;
}
