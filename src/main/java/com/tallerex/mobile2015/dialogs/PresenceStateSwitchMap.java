/*
 * Builds a table once, when the class loads, from PresenceState ordinal to a small case number.
 * AWAY gives 1, DO_NOT_DISTURB gives 2 and every other state keeps the default 0.
 */
package com.tallerex.mobile2015.dialogs;

import com.tallerex.mobile2015.contacts.model.PresenceState;

// Maps presence state ordinals to switch case indices
class PresenceStateSwitchMap
{
    static final int[] presenceStateIndex = new int[PresenceState.values().length];

    static
    {
        try {
            // A NoSuchFieldError means the loaded PresenceState has no such constant, and its slot
            // just stays 0.
            presenceStateIndex[PresenceState.AWAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            presenceStateIndex[PresenceState.DO_NOT_DISTURB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
