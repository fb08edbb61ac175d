package com.tallerex.mobile2015.model2;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.NameFormat;

/**
 * Public fields with no initializers: booleans start false and references start null.
 */
public class CallPreferences {
	public Version contact;
    public Contact mediaType;
    public String displayName;
    public ServerProduct serverType;
    public boolean secure;
    public boolean stopRetryConnection;
    public boolean recording;
    public boolean manualOfflineMode;
    public NameFormat transferMode;
    public boolean held;
    public boolean autoAnswer;
    public boolean conference;
}
