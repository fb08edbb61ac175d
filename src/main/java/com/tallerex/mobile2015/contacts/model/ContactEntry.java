/*
 * A plain holder of two strings: setContactId and setInternalContactId write the same id, and
 * getRingtone and getRingtoneId return the same value. None of them checks for null.
 */
package com.tallerex.mobile2015.contacts.model;

/**
 * A contact's own ringtone: the contact's internal id and the id of the tone chosen for it.
 * ContactCreator stores it, RingtoneManager reads it back for an incoming caller.
 */
public class ContactEntry {
    /**
     * Both fields stay null until a setter runs.
     */
    private String contactId;
    private String ringtone;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setInternalContactId(String internalContactId) {
        this.contactId = internalContactId;
    }

    public String getRingtone() {
        return ringtone;
    }

    public String getRingtoneId() {
        return ringtone;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public void setSourceName(String sourceName) {
        this.ringtone = sourceName;
    }
}
