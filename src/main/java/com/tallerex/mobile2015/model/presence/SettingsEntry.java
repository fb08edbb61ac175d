/*
 * Groups a key, a value and a settings state, all set once by the constructor; the class declares
 * no getters or setters.
 */
package com.tallerex.mobile2015.model.presence;

public class SettingsEntry
{
    private String key = null;

    private String value = null;

    private SettingsState state = null;

    public SettingsEntry(final String key, final String value, final SettingsState state)
    {
        this.key = key;
        this.value = value;
        this.state = state;
    }
}
