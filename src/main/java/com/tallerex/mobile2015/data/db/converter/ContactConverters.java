/*
 * Converts between the contact model (Contact, PhoneNumber, ContactEntry) and the Room rows in the
 * Contacts, ContactNumbers and ContactLocalSettings tables, and maps enums and dates to and from
 * the integers and longs stored in columns. On reads, relationToContact rebuilds a Contact from a
 * ContactWithRelations by copying the entity fields and turning each number record and settings
 * row into model values. On writes, contactToEntity, contactsToNumberRecords and ringtoneToRow
 * split a contact back into its rows. Every method is static and keeps no state. The contact,
 * number-record and phone-number conversions need a non-null internal contact id and throw a
 * RuntimeException without one; the ringtone conversions do not check it.
 */
package com.tallerex.mobile2015.data.db.converter;

import android.arch.persistence.room.TypeConverter;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactEntry;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.ForwardState;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberList;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.data.db.entities.ContactEntity;
import com.tallerex.mobile2015.data.db.entities.ContactLocalSettingsEntity;
import com.tallerex.mobile2015.data.db.entities.ContactNumberRecord;
import com.tallerex.mobile2015.data.db.relation.ContactWithRelations;
import com.tallerex.mobile2015.model2.SyncState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room type converters between the database entities and the contact model.
 */

public class ContactConverters {

    /**
     * Stores a number type as its integer code, and intToPhoneNumberType below reverses it through
     * fromCode, so both depend on the codes already written to existing databases.
     */
    @TypeConverter
    public static int phoneNumberTypeToInt(PhoneNumberType phoneNumberType) {
        // The argument is dereferenced directly, so a null type throws NullPointerException,
        // unlike presenceStateToInt, which maps null to UNKNOWN.
        return phoneNumberType.getCode();
    }

    @TypeConverter
    public static PhoneNumberType intToPhoneNumberType(int phoneNumberType) {
        return PhoneNumberType.fromCode(phoneNumberType);
    }

    /**
     * Read side of presenceStateToInt; how a code maps back to a constant, including a code with
     * no matching constant, is left to PresenceState.fromCode.
     */
    @TypeConverter
    public static PresenceState intToPresenceState(int input) {
        return PresenceState.fromCode(input);
    }

    /**
     * Read side of contactSourceToInt, decoding through ContactSource.fromCode.
     */
    @TypeConverter
    public static ContactSource intToContactSource(int contactSource) {
        return ContactSource.fromCode(contactSource);
    }

    /**
     * SyncState uses fromValue and getValue rather than fromCode and getCode; syncStateToInt is
     * the inverse of this method.
     */
    @TypeConverter
    public static SyncState intToSyncState(int syncState) {
        return SyncState.fromValue(syncState);
    }

    @TypeConverter
    public static int syncStateToInt(SyncState syncState) {
        // A null SyncState throws NullPointerException here, so every SyncState column needs a
        // value; the entity fields default to SyncState.UNKNOWN.
        return syncState.getValue();
    }

    /**
     * Flattens contacts into one ContactNumberRecord per phone number, contact by contact in input
     * order. For example, two contacts with two numbers and one number give three records, and a
     * contact with no numbers adds none.
     */
    @TypeConverter
    public static ContactNumberRecord[] contactsToNumberRecords(Contact... contacts) {
        List<ContactNumberRecord> numberRecords = new ArrayList<>();
        for (Contact c : contacts) {
            for (PhoneNumber phoneNumber : c.getPhoneNumbers()) {
                ContactNumberRecord contactNumber = new ContactNumberRecord();
                // Each record takes its foreign key from the owning contact, not from the
                // PhoneNumber's own internal id as contactNumberToRecord does. A null id aborts
                // the whole call and discards the records already built.
                if (c.getInternalContactId() != null) {
                    contactNumber.foreignContactId = c.getInternalContactId();
                } else {
                    throw new RuntimeException("internalContactId can't be null in Db for contact:" + c.toString());
                }
                // externalContactId also comes from the contact rather than from the number.
                contactNumber.externalContactId = c.getExternalContactId();
                // Model and column names differ: favoriteId goes to label, favorite to isFavorite
                // and preferred to preferred. numberRecordToContactNumber and contactNumberToRecord
                // use the same mapping, so change all three together.
                contactNumber.label = phoneNumber.getFavoriteId();
                contactNumber.isFavorite = phoneNumber.isFavorite();
                contactNumber.syncState = phoneNumber.getFavoriteSync();
                contactNumber.phone = phoneNumber.getNumber();
                contactNumber.preferred = phoneNumber.isPreferred();
                contactNumber.numberType = phoneNumber.getType();
                numberRecords.add(contactNumber);
            }

        }
        // Empty input, or contacts with no numbers, yields an empty array rather than null.
        return numberRecords.toArray(new ContactNumberRecord[numberRecords.size()]);
    }

    /**
     * A null source throws NullPointerException; ContactEntity.source defaults to UNKNOWN.
     */
    @TypeConverter
    public static int contactSourceToInt(ContactSource contactSource) {
        return contactSource.getCode();
    }

    /**
     * Unlike the other enum writers, this stores a null presence as the code of
     * PresenceState.UNKNOWN instead of failing.
     */
    @TypeConverter
    public static int presenceStateToInt(PresenceState receivedPresenceState) {
        PresenceState presenceState = PresenceState.UNKNOWN;
        if (receivedPresenceState != null) {
            presenceState = receivedPresenceState;
        }
        return presenceState.getCode();
    }

    /**
     * Read side of forwardStateToInt, through ForwardState.fromCode.
     */
    @TypeConverter
    public static ForwardState intToForwardState(int forwardState) {
        return ForwardState.fromCode(forwardState);
    }


    @TypeConverter
    public static int forwardStateToInt(ForwardState forwardState) {
        return forwardState.getCode();
    }

    /**
     * Every long becomes a Date, so a column holding 0 reads back as a Date at the epoch, not as
     * null.
     */
    @TypeConverter
    public static Date longToDate(long value) {
        return new Date(value);
    }

    @TypeConverter
    public static long dateToLong(Date value) {
        // Null is written as 0, so null and a Date at the epoch store the same value. A null date
        // therefore never round-trips: longToDate returns it as new Date(0).
        return value != null ? value.getTime() : 0;
    }

    /**
     * Builds a model number from one ContactNumberRecord; relationToContact calls this for each
     * record of a contact.
     */
    @TypeConverter
    public static PhoneNumber numberRecordToContactNumber(ContactNumberRecord contactNumberEntity) {
        PhoneNumber phoneNumber = new PhoneNumber();

        // A record without its foreign key throws, so relationToContact fails for the whole
        // contact if any of its records lacks one.
        if (contactNumberEntity.foreignContactId != null) {
            phoneNumber.setInternalContactId(contactNumberEntity.foreignContactId);
        } else {
            throw new RuntimeException("internalContactId can't be null in Db dataContactNumberEntity:" + contactNumberEntity.toString());
        }
        // The record's externalContactId becomes the number's contact id, matching
        // contactNumberToRecord, which reads it back through getContactId.
        phoneNumber.setContactId(contactNumberEntity.externalContactId);
        // numberType is passed both to setPhoneType here and to setType below.
        phoneNumber.setPhoneType(contactNumberEntity.numberType);
        phoneNumber.setNumber(contactNumberEntity.phone);
        // Reverses the mapping in contactNumberToRecord: isFavorite becomes favorite, label
        // becomes favoriteId, preferred stays preferred.
        phoneNumber.setFavorite(contactNumberEntity.isFavorite);
        phoneNumber.setFavoriteSync(contactNumberEntity.syncState);
        phoneNumber.setFavoriteId(contactNumberEntity.label);
        phoneNumber.setPreferred(contactNumberEntity.preferred);
        phoneNumber.setType(contactNumberEntity.numberType);
        return phoneNumber;
    }

    /**
     * Folds settings rows into one ContactEntry. Each row overwrites the id and ringtone, so the
     * last row wins: rows for contact A then contact B give B's id with B's ringtone. An empty
     * list returns a ContactEntry with neither value set.
     */
    @TypeConverter
    public static ContactEntry ringtoneRowsToRingtone(List<ContactLocalSettingsEntity> contactLocalSettingsEntity) {
        ContactEntry ep = new ContactEntry();
        for (ContactLocalSettingsEntity row : contactLocalSettingsEntity) {
            ep.setContactId(row.foreignInternalContactId);
            ep.setRingtone(row.ringtone);
        }
        return ep;
    }

    /**
     * Converts each relation in order, so the result has the same size as the input. A null entry,
     * or one without an embedded contact, becomes a null element because relationToContact returns
     * null for it.
     */
    @TypeConverter
    public static List<Contact> contactsWithRelationsToContacts(List<ContactWithRelations> dataContacts) {
        List<Contact> result = new ArrayList<>();
        for (ContactWithRelations cEntity : dataContacts) {
            result.add(relationToContact(cEntity));
        }
        return result;
    }


    /**
     * Builds a parallel array in which index i holds the entity for contacts[i]; contactToEntity
     * throws on the first contact without an internal id.
     */
    @TypeConverter
    public static ContactEntity[] contactsToEntities(Contact... contacts) {
        ContactEntity[] dataContacts = new ContactEntity[contacts.length];
        for (int i = 0, contactsLength = contacts.length; i < contactsLength; i++) {
            Contact contact = contacts[i];
            dataContacts[i] = contactToEntity(contact);
        }
        return dataContacts;
    }

    /**
     * Single-number form of the loop in contactsToNumberRecords, except that the foreign key and
     * external id come from the PhoneNumber itself (getInternalContactId and getContactId). The
     * number must therefore already carry its contact's ids.
     */
    @TypeConverter
    public static ContactNumberRecord contactNumberToRecord(PhoneNumber phoneNumber) {
        ContactNumberRecord contactNumber = new ContactNumberRecord();
        if (phoneNumber.getInternalContactId() != null) {
            contactNumber.foreignContactId = phoneNumber.getInternalContactId();
        } else {
            throw new RuntimeException("internalContactId can't be null in Db for contactNumber:" + phoneNumber.toString());
        }
        contactNumber.externalContactId = phoneNumber.getContactId();
        contactNumber.label = phoneNumber.getFavoriteId();
        contactNumber.isFavorite = phoneNumber.isFavorite();
        contactNumber.syncState = phoneNumber.getFavoriteSync();
        contactNumber.phone = phoneNumber.getNumber();
        contactNumber.preferred = phoneNumber.isPreferred();
        contactNumber.numberType = phoneNumber.getType();
        return contactNumber;
    }

    /**
     * Copies every scalar field of the contact into a Contacts row. Phone numbers and the ringtone
     * are not part of this row; they go through contactsToNumberRecords and ringtoneToRow.
     */
    @TypeConverter
    public static ContactEntity contactToEntity(Contact contact) {
        ContactEntity dataContact = new ContactEntity();
        // internalContactId is the table's non-null primary key, so a contact without one cannot
        // be written and throws instead.
        if (contact.getInternalContactId() != null) {
            dataContact.internalContactId = contact.getInternalContactId();
        } else {
            throw new RuntimeException("internalContactId can't be null in Db for contact:" + contact.toString());
        }
        dataContact.source = contact.getSource();
        dataContact.externalContactId = contact.getExternalContactId();
        dataContact.externalSiteId = contact.getExternalSiteId();
        dataContact.firstname = contact.getFirstname();
        dataContact.lastname = contact.getLastname();
        dataContact.presenceState = contact.getPresenceState();
        dataContact.userMessage = contact.getUserMessage();
        dataContact.company = contact.getCompany();
        dataContact.street = contact.getStreet();
        dataContact.zip = contact.getZip();
        dataContact.city = contact.getCity();
        dataContact.country = contact.getCountry();
        dataContact.presenceStateSync = contact.getPresenceStateSync();
        dataContact.userMessageSync = contact.getUserMessageSync();
        dataContact.forwardState = contact.getForwardState();
        dataContact.forwardStateSync = contact.getForwardStateSync();
        dataContact.imageId = contact.getImageID();
        dataContact.imageName = contact.getImageName();
        dataContact.imageLastModified = contact.getImageLastModified();
        dataContact.imageSync = contact.getImageSync();
        // These three bookkeeping fields are declared transient in ContactEntity, but they are
        // still copied here and back in relationToContact.
        dataContact.dbLastServerModified = contact.getDBLastServerModified();
        dataContact.dbLastClientModified = contact.getDBLastClientModified();
        dataContact.dbInSync = contact.isDBInSync();
        return dataContact;
    }

    /**
     * Inverse of contactToEntity, plus the child rows Room loaded into the relation. Returns null
     * when the relation or its embedded contact is missing.
     */
    @TypeConverter
    public static Contact relationToContact(ContactWithRelations dataContactWithRelation) {


        if (dataContactWithRelation == null || dataContactWithRelation.contact == null) {
            return null;
        }

        Contact contact = new Contact();

        ContactEntity dataContact = dataContactWithRelation.contact;

        contact.setInternalContactId(dataContact.internalContactId);
        contact.setSource(dataContact.source);
        contact.setExternalContactId(dataContact.externalContactId);
        contact.setExternalSiteId(dataContact.externalSiteId);
        contact.setFirstname(dataContact.firstname);
        contact.setLastname(dataContact.lastname);
        contact.setPresenceState(dataContact.presenceState);
        contact.setUserMessage(dataContact.userMessage);
        contact.setCompany(dataContact.company);
        contact.setStreet(dataContact.street);
        contact.setZip(dataContact.zip);
        contact.setCity(dataContact.city);
        contact.setCountry(dataContact.country);
        contact.setPresenceStateSync(dataContact.presenceStateSync);
        contact.setUserMessageSync(dataContact.userMessageSync);
        contact.setForwardState(dataContact.forwardState);
        contact.setForwardStateSync(dataContact.forwardStateSync);
        contact.setImageID(dataContact.imageId);
        contact.setImageName(dataContact.imageName);
        contact.setImageLastModified(dataContact.imageLastModified);
        contact.setImageSync(dataContact.imageSync);
        contact.setDBLastServerModified(dataContact.dbLastServerModified);
        contact.setDBLastClientModified(dataContact.dbLastClientModified);
        contact.setDBInSync(dataContact.dbInSync);

        // The contact always gets a non-null number list, which is empty when Room supplied no
        // records.
        PhoneNumberList phoneNumberList = new PhoneNumberList();

        if (dataContactWithRelation.phoneNumbers != null) {
            for (ContactNumberRecord contactNumber : dataContactWithRelation.phoneNumbers) {
                phoneNumberList.add(ContactConverters.numberRecordToContactNumber(contactNumber));
            }
        }
        contact.setPhoneNumbers(phoneNumberList);

        // Each settings row overwrites the ringtone, so the last row wins. With no rows,
        // setRingtone is never called and the contact keeps the ringtone a new Contact starts
        // with.
        if (dataContactWithRelation.ringtones != null) {
            for (ContactLocalSettingsEntity localSettingsEntity : dataContactWithRelation.ringtones) {
                contact.setRingtone(localSettingsEntity.ringtone);
            }
        }
        return contact;

    }

    /**
     * Write side of ringtoneRowsToRingtone: one ContactLocalSettings row keyed by the entry's
     * contact id. That id is also the table's primary key, so there is at most one such row per
     * contact.
     */
    @TypeConverter
    public static ContactLocalSettingsEntity ringtoneToRow(ContactEntry contactEntry) {
        ContactLocalSettingsEntity row = new ContactLocalSettingsEntity();
        row.foreignInternalContactId = contactEntry.getContactId();
        row.ringtone = contactEntry.getRingtone();
        return row;
    }
}
