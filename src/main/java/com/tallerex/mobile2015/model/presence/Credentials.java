package com.tallerex.mobile2015.model.presence;

import com.tallerex.mobile2015.contacts.model.PresenceState;

/**
 * Pairs a presence state with a token; both stay null until their setters run.
 */
public class Credentials
{
    private PresenceState credentials;
    private String token;

    public PresenceState getCredentials()
    {
        return credentials;
    }

    public String getToken()
    {
        return token;
    }

    public void setCredentials(PresenceState credentials)
    {
        this.credentials = credentials;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

}
