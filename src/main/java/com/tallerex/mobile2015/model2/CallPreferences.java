package com.tallerex.mobile2015.model2;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.NameFormat;

/**
 * Plain container of call-related preferences with public fields. Object fields start null and
 * booleans start false, so an unset connection or forwarding flag reads as off.
 */
public class CallPreferences {
	public Version serviceVersion;
    public Contact loggedInUser;
    public String imageUri;
    public ServerProduct serverType;
    public boolean connected;
    public boolean stopRetryConnection;
    public boolean forwardAllCallsEnabled;
    public boolean manualOfflineMode;
    public NameFormat nameFormat;
    public boolean contactNameSwapped;
    public boolean forwardNoReplyEnabled;
    public boolean forwardBusyEnabled;
}
