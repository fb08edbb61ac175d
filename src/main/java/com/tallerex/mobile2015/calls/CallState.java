/*
 * Maps integer state codes to call outcomes. fromValue does a linear scan over the eight constants
 * and returns UNDEFINED, labelled "ALL", for any code with no match, for example 7 or -2. getValue
 * returns the code, so fromValue(s.getValue()) gives back s for every constant s.
 */
package com.tallerex.mobile2015.calls;

public enum CallState
{
    UNDEFINED(-1, "ALL"),
    ACCEPTED(0, "ACCEPTED"),
    NOT_ACCEPTED(1, "NOT_ACCEPTED"),
    FORWARDED(2, "FORWARDED"),
    BUSY(3, "BUSY"),
    FAILED(4, "FAILED"),
    FORWARDED_TO_VOICEMAIL(5, "FORWARDED_TO_VOICEMAIL"),
    UNKNOWN(6, "UNKNOWN");

    private final int value;

    CallState(int value, String label)
    {
        this.value = value;
        this.label = label;
    }

    public static CallState fromValue(int value)
    {
        for (CallState state : values())
        {
            if (state.value == value)
            {
                return state;
            }
        }

        return UNDEFINED;
    }

    private final String label;

    public int getValue()
    {
        return value;

    }

    @Override
    public String toString()
    {
        return label;
    }

}
