/*
 * Holds an enabled flag, a limit and a host, each null unless the three-argument constructor
 * supplies them; the no-argument constructor leaves all three null.
 */
package com.tallerex.mobile2015.model.presence;

import com.tallerex.mobile2015.logging.Log2;

public class SettingsState
{
    private static final Log2 LOG = Log2.forClass(SettingsState.class);

    private Boolean enabled = null;

    private Integer limit = null;

    private String host = null;

    public SettingsState()
    {

    }

    public SettingsState(final Boolean enabled, final Integer limit, final String host)
    {
        this.enabled = enabled;
        this.limit = limit;
        this.host = host;
    }
}
