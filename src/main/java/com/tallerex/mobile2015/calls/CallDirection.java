/*
 * Maps integer codes to call directions and back: fromValue scans every constant for a matching
 * code and falls back to UNDEFINED for any other code, and toString yields a label, which for
 * UNDEFINED is "ALL" rather than the constant name.
 */
package com.tallerex.mobile2015.calls;

public enum CallDirection
{
    UNDEFINED(-1, "ALL"),
    UNKNOWN(0, "UNKNOWN"),
    INCOMING(1, "INCOMING"),
    OUTGOING(2, "OUTGOING");

    private final int value;

    CallDirection(int value, String label)
    {
        this.value = value;
        this.label = label;
    }

    public static CallDirection fromValue(int value)
    {
        for (CallDirection direction : values())
        {
            if (direction.value == value)
            {
                return direction;
            }
        }
        return UNDEFINED;
    }

    public int getValue()
    {
        return value;
    }

    private final String label;

    @Override
    public String toString()
    {
        return label;
    }

}
