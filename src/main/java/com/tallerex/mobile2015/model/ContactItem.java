/*
 * Holds one contact list row: identifiers, image and presence observables, section header data,
 * name ordering and the underlying Contact. It also carries an action listener, which the contacts
 * and favorites view models assign when they load items.
 */
package com.tallerex.mobile2015.model;

import android.databinding.ObservableField;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.NameFormat;
import com.tallerex.mobile2015.contacts.model.PresenceState;

import java.io.Serializable;

/**
 * Domain POJO representing a Contact
 */
public class ContactItem implements Serializable {
    public String externalContactId;
    public String internalContactId;
    public String externalSiteId;
    public ObservableField<String> imageUri = new ObservableField<>();
    /**
     * Starts as UNKNOWN rather than null.
     */
    public ObservableField<PresenceState> contactType = new ObservableField<>(PresenceState.UNKNOWN);
    public boolean showSectionHeader;
    public String sectionKey;
    public NameFormat printOrder;
    public boolean isNameSwapped;

    public Contact contactInfo;
    /**
     * Transient, so it is lost on serialization; the view models assign it again each time a list
     * is loaded.
     */
    public transient ContactActionListener delegate;
}
