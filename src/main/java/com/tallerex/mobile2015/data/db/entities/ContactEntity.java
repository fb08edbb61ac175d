/*
 * Room row for the Contacts table, keyed by internalContactId, holding a contact's name, address,
 * presence, forwarding, image and per-field sync state. ContactConverters fills it from a Contact
 * and reads it back, storing its enum and Date fields through the converters' integer and long
 * mappings.
 */
package com.tallerex.mobile2015.data.db.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.ForwardState;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model2.SyncState;

import java.sql.Timestamp;
import java.util.Date;

@Entity(tableName = "Contacts")
public class ContactEntity {
    @PrimaryKey
    @NonNull
    public String internalContactId;
    public String externalContactId;
    /**
     * Enum fields start at UNKNOWN, so a fresh entity never passes null to the converters that
     * dereference their argument.
     */
    public ContactSource source = ContactSource.UNKNOWN;
    public String externalSiteId;
    public String firstname;
    public String lastname;
    public PresenceState presenceState = PresenceState.UNKNOWN;
    public String userMessage;
    public String company;
    public String street;
    public String zip;
    public String city;
    public String country;
    public String imageId;
    public String imageName;
    public Date imageLastModified;
    public SyncState imageSync = SyncState.UNKNOWN;
    public SyncState presenceStateSync = SyncState.UNKNOWN;
    public SyncState userMessageSync = SyncState.UNKNOWN;
    public ForwardState forwardState = ForwardState.UNKNOWN;
    public SyncState forwardStateSync = SyncState.UNKNOWN;
    public transient Timestamp dbLastServerModified;
    public transient Timestamp dbLastClientModified;
    public transient boolean dbInSync;

}
