package com.tallerex.mobile2015.model.presence;

import com.tallerex.mobile2015.contacts.model.PresenceState;

/**
 * Pairs a presence state with a user message; both stay null until their setters run.
 */
public class Credentials
{
    private PresenceState presenceState;
    private String userMessage;

    public PresenceState getPresenceState()
    {
        return presenceState;
    }

    public String getUserMessage()
    {
        return userMessage;
    }

    public void setPresenceState(PresenceState presenceState)
    {
        this.presenceState = presenceState;
    }

    public void setUserMessage(String userMessage)
    {
        this.userMessage = userMessage;
    }

}
